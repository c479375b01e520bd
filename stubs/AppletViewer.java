// Stand-in for the browser or appletviewer that hosts the applet (none can be had here):
// gives it its parameters, a status line and its life cycle, in a plain AWT Frame.
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Label;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

public class AppletViewer implements AppletStub, AppletContext
{
	Map<String, String>	params = new HashMap<> ();	// applet tag params, name -> value
	Applet	applet;
	Frame	frame = new Frame ("PoincareZee");
	Label	lbStatus = new Label ();

	public static void main (String[] args)
		{
		new AppletViewer (new PoincareZee (), args);
		}

	public AppletViewer (Applet a, String[] args)
		{
		applet = a;
		for (String arg : args)
			{
			int i = arg.indexOf ('=');
			params.put (arg.substring (0, i).toLowerCase (), arg.substring (i+1));
			}
		int w = Integer.parseInt (params.getOrDefault ("width", "600"));
		int h = Integer.parseInt (params.getOrDefault ("height", "400"));
		applet.setPreferredSize (new Dimension (w, h));
		applet.setStub (this);
		frame.add (applet, BorderLayout.CENTER);
		frame.add (lbStatus, BorderLayout.SOUTH);
		frame.addWindowListener (new WindowAdapter ()
			{
			public void windowClosing (WindowEvent e)
				{
				applet.stop ();
				applet.destroy ();
				System.exit (0);
				}
			});
		frame.pack ();
		frame.setVisible (true);		// displayable before init, for createImage
		applet.init ();
		applet.validate ();				// lay out what init added
		applet.start ();
		}

	public String getParameter (String name)	{  return params.get (name.toLowerCase ());  }
	public AppletContext getAppletContext ()	{  return this;  }
	public void showStatus (String status)		{  lbStatus.setText (status);  }

	/**
	 * Always true here, whereas a real host reports an applet active only between its start and
	 * stop calls.
	 */
	public boolean isActive ()					{  return true;  }
	/**
	 * Null here, where a real host gives the URLs of the page and of the applet's code.
	 */
	public URL getDocumentBase ()				{  return null;  }
	public URL getCodeBase ()					{  return null;  }
	public void appletResize (int w, int h)		{  }
	public AudioClip getAudioClip (URL url)		{  return null;  }
	public Image getImage (URL url)				{  return null;  }
	public Applet getApplet (String name)		{  return null;  }
	public Enumeration<Applet> getApplets ()	{  return new Vector<Applet> ().elements ();  }
	public void showDocument (URL url)			{  }
	public void showDocument (URL url, String target)	{  }
	public void setStream (String key, InputStream stream)	{  }
	public InputStream getStream (String key)	{  return null;  }
	public Iterator<String> getStreamKeys ()	{  return null;  }
	}
