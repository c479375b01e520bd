// One test per job of the PoincareZee applet, started through the stand-in host as main does
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import org.junit.After;
import org.junit.Test;

public class PoincareZeeTest
{
	/**
	 * Built before start, since AppletViewer takes this instance and runs its init and start
	 * inside its constructor.
	 */
	PoincareZee	applet = new PoincareZee ();
	AppletViewer	viewer;

	void start (String... args)		{  viewer = new AppletViewer (applet, args);  }

	/**
	 * Each test must call start first, or viewer is still null here.
	 */
	@After public void close ()		{  viewer.frame.dispose ();  }

	int count (Color c)				// pixels of colour c in the plot
		{
		// Counts exact ARGB matches against opaque Color values, so shaded or translucent pixels
		// are not counted.
		BufferedImage img = (BufferedImage)applet.buffImage;
		int n = 0;
		for (int x=0; x<img.getWidth (); x++)
			for (int y=0; y<img.getHeight (); y++)
				if (img.getRGB (x, y) == c.getRGB ())  n++;
		return n;
		}

	void press (int x, int y)
		{
		// Sent straight to the applet, so x and y are applet coordinates; button 1, one click.
		applet.dispatchEvent (new MouseEvent (applet, MouseEvent.MOUSE_PRESSED, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
		}

	void enter (String text)
		{
		applet.tfDs.setText (text);
		// Only a KEY_RELEASED event for Enter is sent, with no pressed or typed event.
		applet.tfDs.dispatchEvent (new KeyEvent (applet.tfDs, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_ENTER, '\n'));
		}

	@Test public void startReadsParametersAndDrawsOrbits ()
		{
		start ("ds=.001", "dp=3 4 -2 .5", "mxy=60 40");
		assertEquals (.001, applet.ds, 0);
		assertEquals (60, applet.Mx);
		assertEquals (40, applet.My);
		assertEquals (-.5, applet.Po, 1e-12);	// -2 + 3*.5
		assertTrue (count (Color.black) > 0);
		}

	@Test public void startKeepsDefaultForStepNotPositive ()
		{
		start ("ds=0", "dp=0 4 -2 .5");
		assertEquals (.0005, applet.ds, 0);
		}

	@Test public void pressStartsRedOrbitThere ()
		{
		start ("dp=0 4 -2 .5");
		press (100, 50);
		// The expected values assume Q = x/70 and P = (200 - y)/50, so (100, 50) gives Q ≈ 1.4286
		// and P = 3.
		assertEquals (100.0/70, applet.Qo, 1e-12);
		assertEquals ((200 - 50)/50.0, applet.Po, 1e-12);
		press (245, 200);					// Q=3.5, P=0: inside the island
		assertEquals (50, applet.t, 1e-6);
		assertTrue (count (Color.red) > 0);
		press (35, 200);					// Q=.5, P=0: passes |P| > Pmax
		assertTrue (applet.t < 50);
		}

	@Test public void enterSetsDsOnlyForAPositiveNumber ()
		{
		start ();
		enter ("0.001");
		assertEquals (.001, applet.ds, 0);
		// ds2 and ds8 are expected as 2*ds and ds/8: .001 gives .002 and .000125.
		assertEquals (.002, applet.ds2, 0);
		assertEquals (.000125, applet.ds8, 0);
		enter ("");
		enter ("abc");
		enter ("0");
		enter ("-1");
		// Empty, non-numeric, zero and negative entries must each leave the earlier .001 in place.
		assertEquals (.001, applet.ds, 0);
		}

	@Test public void clearWipesThePlot ()
		{
		start ("dp=8 4 -2 .5");
		press (245, 200);
		applet.btClear.dispatchEvent (new ActionEvent (applet.btClear, ActionEvent.ACTION_PERFORMED, "Clear"));
		assertEquals (0, count (Color.black) + count (Color.red));
		assertTrue (count (Color.lightGray) > 0);	// axes stay
		}
	}
