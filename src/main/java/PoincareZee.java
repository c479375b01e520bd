/*
 * Draws points where orbits of a four-variable system (Q1, Q2, P1, P2) cross the plane Q2 = 0,
 * plotting (Q1, P1) into an offscreen image that paint copies to the screen. init reads the applet
 * parameters, builds the controls and traces it orbits, raising the starting P by dP each time. A
 * mouse press traces one more orbit, in red, from the clicked point. Enter in the text field
 * changes the step, and Clear wipes the image. Each orbit reads the step fields ds, ds2 and ds8,
 * and writes t, which the status line shows.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.StringTokenizer;

public class PoincareZee extends Applet implements MouseListener, KeyListener, ActionListener
{
	int		w, h;				// width and height of applet
	int		w2, h2;				// w/2 and h/2

	int		Mx = 70;			// magnifying factors
	int		My = 50;
	int		it = 5;
	double	Qo = 3.5;
	double	Po = 2.8;
	double	dP = .2;
	double	Q1_1, P1_1, Q2_1, P2_1;
	double	Q12, Q22;

	double	Pmax = 7;
	double	ds = .0005;
	double	ds2, ds8;
	double	t;
	Image		buffImage;
	Graphics	buffGraphics;
	boolean	bClear = true;
	Label	lbDs;
	TextField	tfDs;
	Button	btClear;

	public void init ()
		{
		w = getSize ().width;
		h = getSize ().height;
		w2 = w/2;
		h2 = h/2;
		buffImage = createImage (w, h);
		buffGraphics = buffImage.getGraphics ();
		String p = getParameter ("ds");
		double	d = p == null ? ds : Double.valueOf (p).doubleValue ();
		if (d > 0)  ds = d;			// a step that is not positive never ends an orbit
		// ds2 and ds8 are the kick and drift sizes used by integrate, so they must be rederived
		// whenever ds changes.
		ds2 = ds*2; ds8 = ds/8;
		p = getParameter ("dp");
		if (p != null)
			{
			// The value needs four whitespace-separated tokens: orbit count, Qo, Po and dP; with
			// fewer, nextToken throws NoSuchElementException.
			StringTokenizer st = new StringTokenizer (p);
			String t = st.nextToken ();
			it = Integer.parseInt (t);
			t = st.nextToken (); Qo = Double.valueOf (t).doubleValue ();
			t = st.nextToken (); Po = Double.valueOf (t).doubleValue ();
			t = st.nextToken (); dP = Double.valueOf (t).doubleValue ();
			}
		p = getParameter ("mxy");
		if (p != null)
			{
			StringTokenizer st = new StringTokenizer (p);
			String t = st.nextToken ();
			Mx = Integer.parseInt (t);
			t = st.nextToken (); My = Integer.parseInt (t);
			}
		lbDs = new Label ("ds", Label.RIGHT);
		add (lbDs);
		tfDs = new TextField (""+ds, 5);
		add (tfDs);
		tfDs.addKeyListener (this);
		btClear = new Button ("Clear");
		btClear.addActionListener (this);
		add (btClear);
		addMouseListener (this);
		clear ();
		buffGraphics.setColor (Color.black);
		// Po is raised before each orbit, so the defaults start orbits at Po = 3.0, 3.2, … 3.8 and
		// leave Po at 3.8.
		for (int i=0; i<it; i++)
			{
			Po += dP;
			integrate ();
			}
		}

	public void destroy ()
		{
		removeMouseListener (this);
		}

	public void integrate ()
		{
		t = 0;
		Q1_1 = Qo; P1_1 = Po;
		Q2_1 = 0; P2_1 = -4;

		// This takes about 50/ds steps, 100000 at ds = .0005.
		while (t < 50)
			{
			double	Q1 = Q1_1;
			double	Q2 = Q2_1;
			double	Q2prev = Q2_1;	// Q2 at the start of the step, for the section crossing test
			double	P1 = P1_1;
			double	P2 = P2_1;

			// Each step drifts Q by ds8 using the old squares, kicks P by ds2 at the new
			// positions, then drifts Q again with the new momenta.
			Q12 = Q1_1*Q1_1;
			Q22 = Q2_1*Q2_1;
			Q1 += P1*Q22*ds8;
			Q2 += P2*Q12*ds8;

			Q12 = Q1*Q1;
			Q22 = Q2*Q2;
			double	z = (Q12 - Q22);
			z *= z;
			P1_1 = P1 + Q1*(2 - P2*P2/8 - Q22*(1 - Q22/z))*ds2;
			P2_1 = P2 + Q2*(2 - P1*P1/8 - Q12*(1 + Q12/z))*ds2;

			Q1_1 = Q1 + P1_1*Q22*ds8;
			Q2_1 = Q2 + P2_1*Q12*ds8;

			t += ds;

			// The orbit ends once either momentum's magnitude exceeds 7.
			if (Math.abs (P1_1) > Pmax || Math.abs (P2_1) > Pmax) break;
			// A negative product means Q2 changed sign strictly; a step landing exactly on zero
			// plots nothing.
			if (Q2_1*Q2prev < 0)
				{
				// With Mx = 70 and My = 50, Q1 = 3.5 and P1 = 2.8 give x = 245 and y = 140, drawn
				// at row h2 - 140 as a one-pixel line.
				int x = (int)(Mx*Q1_1);
				int y = (int)(My*P1_1);
				buffGraphics.drawLine (x, h2 - y, x, h2 - y);
				}
			}
		repaint ();
		}

	public void mouseClicked (MouseEvent e)		{  }

	public void mousePressed (MouseEvent e)
		{
		int		x = e.getX ();
		// This inverts the plot mapping; the orbit still starts with Q2 = 0 and P2 = -4.
		int		y = h2 - e.getY ();
		Qo = (double)x/Mx;
		Po = (double)y/My;
		buffGraphics.setColor (Color.red);
		integrate ();
		}

	public void mouseReleased (MouseEvent e)	{  }
	public void mouseEntered (MouseEvent e)		{  }
	public void mouseExited (MouseEvent e)		{  }

	public void actionPerformed (ActionEvent e)
		{
		clear ();
		repaint ();
		}

	public void keyTyped (KeyEvent e)			{  }
	public void keyPressed (KeyEvent e)			{  }
	public void keyReleased (KeyEvent e)
		{
		if (e.getKeyCode () == KeyEvent.VK_ENTER)
			{
			try
				{
				double	d = Double.valueOf (tfDs.getText ()).doubleValue ();
				if (d > 0)  ds = d;	// as in init
				ds2 = ds*2; ds8 = ds/8;
				}  catch (NumberFormatException nfe)  {  }
			}
		e.consume ();
		}

	public void clear ()
		{
		buffGraphics.setColor (Color.white);
		buffGraphics.fillRect (0, 0, w, h);
		buffGraphics.setColor (Color.lightGray);
		// These draw the Q axis along row h2 and the P axis at the left edge.
		buffGraphics.drawLine (0, 0,  0, h);
		buffGraphics.drawLine (0, h2, w, h2);
		}

	public void paint (Graphics g)
		{
		g.drawImage (buffImage, 0, 0, this);
		showStatus ("Q="+(float)Qo+"  P="+(float)Po+"   s="+(float)t);
		}

	/**
	 * Calling paint directly skips the default background fill, so the image is not blanked
	 * between frames.
	 */
	public void update (Graphics g)
		{
		paint (g);
		}
	}
