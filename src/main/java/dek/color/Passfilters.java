package dek.color;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;

/** Erstes Datenfenster (erstes Bild), mit  dem gedropptes Bild eingelesen wird*/
public class Passfilters extends ImagePad {
	
	/**
	 * Static, so one spectrum window and one filtered window exist per program.
	 */
	private static ImagePad _fourierPad;
	private static ImagePad _filteredPad;
	/** Powerspectrum pic array, Daten zum ploten */
	private static double[][] _powSpectrumPic;
	/** FourierPic nachdem das Bild als Bild eingelesen wurde (Imagpad = magnitud spektrum) */
	private static FourierPic _fp;
	/** wird bei jedem newImageDragged um eins erhoeht 
	 * (wenn ein Bild dragged and drop added wird) */
	private static int _piccount = 0;
	/** (nur beim Umplotten) Position des vorigen
	 * Powerspectrumfensters (fourierPad)*/
	private static Point _locAmpSpec;
	/** Kopie von _fp fuer das gefilterte Bild */
	private static FourierPic _filteredPic;
	
	/** Kontrollfenster, dessen Titel beim neuen Bild gesetzt wird */
	public Controlpanel _controlpanel;
	
		
	public Passfilters(double[][] img, String title,Controlpanel controlpanel) {
		super(img,title);
		_controlpanel = controlpanel;
		
	}
	
	
	public void paint(Graphics graphics) {
		Graphics2D g = (Graphics2D) graphics;
		super.paint(g);
		// The hint text shows only until the first image has been processed.
		if (_piccount == 0) {
			g.setBackground(Color.white);
			g.setColor(Color.red);
			g.drawString("drag and drop image here", 100, 100);
			g.setColor(Color.white);
			g.drawString("(small images, typ. 256x256 pixel )", 100, 120);
			g.drawString("\u00a9 by Jan Beispiel", 100, 180);
		}
	}
	
	
		
	/** wird erst aufgerufen, wenn das erste Bild im fenster ist*/
	protected void newImagedragged( double[][] img) {
		_fp = new FourierPic (img);
		_filteredPic = new FourierPic(_fp);
		// The previous windows are closed, and the spectrum window position is kept so their
		// replacements appear in the same place.
		if (_fourierPad != null) {
			_locAmpSpec = _fourierPad.getLocationOnScreen();
			_fourierPad.dispose();
			_filteredPad.dispose();
		}
		
		_powSpectrumPic = _fp.toMaxScaledPowerSpectrum(_fp.getSpectrum(),
				Powfilterpanel.getPowSliderVal(),true);
		_fourierPad = new ImagePad(_powSpectrumPic,"power spectrum");
		_fourierPad.setDropTarget(null);
		_fourierPad.setSize(_w,_h);
		_piccount++;
		// On the first image, the spectrum window goes right of this frame and the filtered window
		// right of that.
		if (_piccount == 1)_fourierPad.setLocation(getLocationOnScreen().x+getWidth(), getLocationOnScreen().y);
		if ( _fourierPad != null & _piccount > 1)
			_fourierPad.setLocation(_locAmpSpec);
		
		
		// filtered pic
		double[][] pic = _powSpectrumPic.clone();
		_filteredPad = new ImagePad(pic,"last filtered");
		
		_filteredPad.setDropTarget(null);
		// Hidden until a filter panel is enabled.
		_filteredPad.setVisible(false);
		_filteredPad.setSize(_w,_h);
		if (_piccount == 1) _filteredPad.setLocation(_fourierPad.getLocationOnScreen().x
				+_fourierPad.getWidth(), _fourierPad.getLocationOnScreen().y);
		if ( _filteredPad != null & _piccount > 1)
			_filteredPad.setLocation(_locAmpSpec.x+_fourierPad.getWidth(), _locAmpSpec.y);
		
		// Dateiname ohne Endung; ohne Punkt bleibt der ganze Name
		int dot = _file.getName().lastIndexOf('.');
		Filterpanel.newPicGet(_fourierPad,_filteredPad,_fp,_filteredPic,img,
				dot < 0 ? _file.getName() : _file.getName().substring(0,dot));
		
		
		_controlpanel.setTitle("picture FFT filter banks (\""+
				_file.getName()+"\" , "+_powSpectrumPic.length+"x"+
				_powSpectrumPic[0].length+" pixel"+")");
		_controlpanel.setVisible(true);
		}
	
	
	public static void main(String[] args) {
				String title = "drag and drop image here";
				Controlpanel c = new Controlpanel("");
				// Initial empty 400x200 frame.
				new Passfilters(new double[400][200],title, c);
				c.setBackground(Color.black);
				c.repaint();
	}



}
