/*
 * Main window that stacks one instance of each of the five filter panels. RiverLayout's "br hfill"
 * constraint puts each panel on its own row at full width, and closing the window exits the
 * application.
 */
package dek.color;

import java.awt.Color;

import javax.swing.JFrame;

import se.datadosen.component.RiverLayout;

class Controlpanel extends JFrame {

	private Filterpanel _pS;
	private Filterpanel _lP;
	private Filterpanel _hP;
	private Filterpanel _bR;
	private Filterpanel _bP;
	private RiverLayout _layout = new RiverLayout();
	int _h, _w;

	public Controlpanel(final String name) {
		super(name);
		// The window is 500 by 430 pixels; setLocationRelativeTo(null) below centres it on screen.
		setSize(1000 / 2, 860 / 2);
		setLayout(_layout);
		_pS = new Powfilterpanel();
		_lP = new LowPasspanel();
		_hP = new HighPasspanel();
		_bR = new BandStoppanel();
		_bP = new Bandpasspanel();
		add("br hfill", _pS);
		add("br hfill", _lP);
		add("br hfill", _hP);
		add("br hfill", _bR);
		add("br hfill", _bP);
		setLocationRelativeTo(null);
		getContentPane().setBackground(new Color(171, 170, 170));

		setAlwaysOnTop(true);
		setDefaultCloseOperation(EXIT_ON_CLOSE);

	}

	public RiverLayout getRiverLayout() {
		return _layout;
	}

}
