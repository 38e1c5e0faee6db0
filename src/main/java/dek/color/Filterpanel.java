/*
 * Base for the Swing control panels of the Fourier filters: each panel holds a radio button, a
 * title, a slider with a label and a value text, and a save button. The panel's listeners forward
 * events to four abstract hooks that subclasses implement. Static fields are shared by all panels:
 * the current image, its Fourier data, the two display pads, and the most recently selected panel.
 * newPicGet must fill these before any hook runs, because subclasses read them. actualizePanel
 * keeps only one panel selected at a time across all instances.
 */
package dek.color;

import java.awt.Color;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Random;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.border.BevelBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import se.datadosen.component.RiverLayout;

abstract class Filterpanel extends JPanel{
	protected Color _bcolor = new Color(200,200,200),
					_checkcolor = new Color(255,100,100),
					_filterColor = new Color(255,0,0);
	protected JSlider	_slider;
	protected JLabel	_slLabel, 
						_slValue,
						_title = new JLabel();
	protected JRadioButton _checkb = new RadioB();
	protected JButton _saveBut = new JButton("save");
	protected Random rand = new Random();
	protected static String _fileName = new String("");
	protected RiverLayout _layout = new RiverLayout();
	protected static ImagePad 	_fourierPad, 
								_filteredPad;
	protected static FourierPic _fourierF,
								_filteredF;
	protected static double[][] _image;
	protected static int	_w,
							_h;
	/**
	 * Counts panel selections across all instances; while it is zero there is no last panel to
	 * deselect.
	 */
	private static int _panelClickcount = 0; // to make radiobuttons work properly together
	private static String 	_lastPanelName = ""; // do not change!
	private static Filterpanel _lastPanel;
	/**
	 * Subclasses increment this when their radio button is selected and decrement it when it is
	 * deselected.
	 */
	protected static int _checkboxesEnabled = 0; //storage to record if some radio button is clicked
	protected static boolean _newPicGet = false;

	/**
	 * Copy of _fourierF, made in newPicGet after the power spectrum has been drawn.
	 */
	protected static FourierPic _fourierBAK; //backup fourierpic


	public final static double W2 = Math.sqrt(2); // sqrt(2)
	protected static double[][] _currPSPic; //pic of current powerspectrum
	

	/**
	 * The layout constraint strings are RiverLayout directives: "br" starts a new row, "hfill"
	 * stretches a component horizontally. The slider range 1..62 is only a default until a
	 * subclass sets its maximum.
	 */
	public Filterpanel(){
		this.setLayout(_layout);
		this.setBackground(_bcolor);
		this.add(_checkb);
		_checkb.addItemListener(new ItemListener(){
			public void itemStateChanged(ItemEvent e){
				enableFilter(e);
			}
		});
		this.add("vcenter" , _title);
		_slLabel = new JLabel("");
		this.add("br tab", _slLabel);
		_slValue = new JLabel("<html>1</html>");
		_slider = new JSlider(1,62);
		_slider.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e){
				sliderChanged(e);
			}});
		_slider.addFocusListener(new FocusAdapter(){
			public void focusGained(FocusEvent e){
				sliderFocusGained(e);
			}});
		this.add( "hfill",_slider);
		this.add("br hfill", _slValue);
		this.add("right", _saveBut);
		_saveBut.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				saveImage();
			}
		});
		_saveBut.setMargin(new Insets(0,2,0,2));
		this.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
	}

	protected abstract void sliderChanged(ChangeEvent e);
	protected abstract void saveImage();
	protected abstract void enableFilter(ItemEvent e);
	protected abstract void sliderFocusGained(FocusEvent e);

	/**
	 * Matches panels by simple class name, so two instances of the same class never deselect each
	 * other. Calling setSelected(false) on the previous panel's radio button fires that panel's
	 * item listener, so its enableFilter hook runs its deselect branch.
	 */
	protected void actualizePanel(Filterpanel panel){ 
		// makes radiobuttons working properly together
		if(_panelClickcount>=1&!panel.getClass().getSimpleName().equals(_lastPanelName)){
			_lastPanelName = panel.getClass().getSimpleName();
			_lastPanel.setEnabled(false);
			_lastPanel._checkb.setSelected(false);
			_lastPanel = panel;
		}
		_lastPanelName = panel.getClass().getSimpleName();
		_lastPanel = panel;
		_panelClickcount++;
		if(_panelClickcount>=1){
			_lastPanelName = panel.getClass().getSimpleName();
			_lastPanel = panel;
		}
	}

	/**
	 * Must run before any filter panel is used. _w takes the image's row count and _h its column
	 * count. If a panel was ever selected, the last one is deselected so its filter no longer
	 * applies to the new picture. Otherwise _newPicGet stays true.
	 */
	public static void newPicGet(ImagePad fourierPad, ImagePad filteredPad, FourierPic f, FourierPic filteredF, double[][] image, String fileName){
		_fileName = fileName;
		_fourierPad = fourierPad;
		_filteredPad = filteredPad;
		_fourierF = f;
		//pad fourier image and get backup fourierPic
		_currPSPic = _fourierF.toMaxScaledPowerSpectrum(_fourierF.getSpectrum(),Powfilterpanel.getPowSliderVal(),false);
		_fourierPad.refreshPic(_currPSPic); 
		_fourierBAK =new FourierPic(_fourierF);
		//add filtered pic and original pic
		_filteredF = filteredF;
		_image = image;

		_w = _image.length;
		_h = _image[0].length;

		_newPicGet = true;

		if(_newPicGet&_panelClickcount>0){
			_lastPanel.setEnabled(false);
			_lastPanel._checkb.setSelected(false);
			_newPicGet = false;
		}
	}
}
