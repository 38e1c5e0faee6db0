/*
 * Panel of controls for a low-pass filter on the shared Fourier data: a radius slider inherited
 * from Powfilterpanel, plus checkboxes for ellipse shape, autocontrast and cutting gray overflow.
 * Each control change calls the static actualizePassFilter with the stored slider value and the
 * current checkbox states, which redraws both the spectrum window and the filtered-image window.
 * Selecting the panel's radio button in enableFilter shows the controls, applies the filter and
 * sets the slider range. Deselecting it hides the controls and restores the plain power spectrum
 * through actualizePowerspec.
 */
package dek.color;

import java.awt.Dimension;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;

/** Panel mit controlls fuer low passfilter */
class LowPasspanel extends Powfilterpanel {

	/** wert aus slider */  
	protected double _valPassFilter;
	/** autoContrast wenn das spektrum verkontrastet ist */
	protected boolean _autocontrast;
	/** bei true wird der Overflow von grauwerten unterbunden */
 	protected boolean _preventBitValOverflow = true;
 	
	protected JCheckBox _autocontrastCH;
	protected JLabel _autocontrastJL;
	protected JCheckBox _preventBitValOverflowCH;
	protected JLabel _preventBitValOverflowJL;
	protected JCheckBox _isEllipseCH;
	protected JLabel _isEllipseJL;
	
	
	
	/** kreis filter, sonst Ellipse */
	protected boolean _isCircle = true;
	/**
	 * Static, so all panels share it; holds the last scaled spectrum that actualizePassFilter
	 * showed in the spectrum window.
	 */
	protected static double[][] _powerspecPic;
	
	/** Durchlassbereich */
	private static double _radius;

	/**
	 * The controls must exist before the final setEnabled(false), which hides them and collapses
	 * the panel to its checkbox row.
	 */
	public LowPasspanel(  ) {
		super();
		_checkb.setVisible(true);
		_checkb.setEnabled(true);
		_checkb.setBackground(_checkcolor);
		_title.setText("low-pass filter");
		_slLabel.setText("low-pass filter radius:    ");
		_autocontrastJL = new JLabel("");
		add("br hfill",new JSeparator());
		

		_autocontrastJL.setText("autocontrast");
		_autocontrastCH = new JCheckBox();
		_preventBitValOverflowJL = new JLabel("prevent gray tone overflow");
		_preventBitValOverflowCH = new JCheckBox();
		_isEllipseJL = new JLabel("Ellipse filter");
		_isEllipseCH = new JCheckBox();
		add("br left",_isEllipseJL);
		add(_isEllipseCH);
		add("hfill",new JLabel(" "));
		add(_autocontrastJL);
		add("left",_autocontrastCH);
		add(_preventBitValOverflowJL);
		add(_preventBitValOverflowCH);
		_isEllipseCH.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				isEllipseCHchanged(e);
			}
		});
		_autocontrastCH.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				autocontrastchanged(e);
			}
		});
		_preventBitValOverflowCH.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				preventchanged(e);
			}
		});

		setEnabled(false);
		}


	/**
	 * Both branches reapply the filter with the stored slider value and the checkbox states; only
	 * the shape flag differs.
	 */
	protected void isEllipseCHchanged( ItemEvent e) {
		if (((JCheckBox)e.getSource()).isSelected()){
			_isCircle = false;
			actualizePassFilter(false,_valPassFilter,_autocontrastCH.isSelected(),
					_preventBitValOverflowCH.isSelected(),_isCircle);
			
		}
		else {
			_isCircle = true;
			actualizePassFilter(false,_valPassFilter,_autocontrastCH.isSelected(),
					_preventBitValOverflowCH.isSelected(),_isCircle);
		}
	
	}

	
	/** schaltet autocontrast um; bei autocontrast ist der
	 * Overflow-Schutz nicht waehlbar
	 */
	protected void autocontrastchanged( ItemEvent e) {
		// While autocontrast is on, the filter is applied with overflow cutting off and that
		// checkbox greyed out; turning autocontrast off uses the checkbox state again and
		// re-enables it.
		if (((JCheckBox)e.getSource()).isSelected()) { 
			actualizePassFilter(false,_valPassFilter,true,false,_isCircle);
			_preventBitValOverflow = true;
			_preventBitValOverflowCH.setEnabled(false);
		}
		else {
			actualizePassFilter(false,_valPassFilter,false,_preventBitValOverflowCH.isSelected()
					,_isCircle);
			_preventBitValOverflowCH.setEnabled(true);
			}
		
	}

	/**
	 * Reapplies the filter with the new overflow setting and the current autocontrast and shape.
	 */
	protected void preventchanged( ItemEvent e) {
		if (((JCheckBox)e.getSource()).isSelected()) { 
			actualizePassFilter(false,_valPassFilter,_autocontrastCH.isSelected(),true,_isCircle);
		}
		else {
			actualizePassFilter(false,_valPassFilter,_autocontrastCH.isSelected(),false
					,_isCircle);}
		
	}

	
	/**
	 * When disabled, hides the slider, labels, checkboxes and save button and shrinks the
	 * preferred height to the checkbox height plus 14 pixels; when enabled, restores the layout's
	 * preferred size and shows them.
	 */
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		if (!enabled) {		
			_title.setEnabled(false);
			_slider.setVisible(false);
			_slLabel.setVisible(false);
			_autocontrastJL.setVisible(false);
			_autocontrastCH.setVisible(false);
			_slValue.setVisible(false);
			_saveBut.setVisible(false);
			_preventBitValOverflowJL.setVisible(false);
			_preventBitValOverflowCH.setVisible(false);
			setPreferredSize(new Dimension(getWidth(), _checkb.
					getPreferredSize().height+14));
			repaint();
		}
		else {
			setPreferredSize(_layout.preferredLayoutSize(this));
			_title.setEnabled(true);
			_slider.setVisible(true);
			_slLabel.setVisible(true);
			_autocontrastJL.setVisible(true);
			_autocontrastCH.setVisible(true);
			_slValue.setVisible(true);
			_saveBut.setVisible(true);
			_preventBitValOverflowJL.setVisible(true);
			_preventBitValOverflowCH.setVisible(true);
			
		}
	}
	
	/** rechnet von Anzahl der Bildpunkte in Hz um */   
	protected double calcRadius(double r) {
		// Equal half sides return r unchanged. Otherwise r is scaled by the half diagonal over the
		// larger half side, then divided by W2 for wide images or multiplied by W2 for tall ones;
		// half sides 4 and 3 give r*5/4/W2.
		double wr = _w/2;
		double hr = _h/2;
			if (wr == hr) return r;
			if (wr > hr) {
				r = r * Math.sqrt(wr*wr+hr*hr)/wr;
				r /= W2;
			}
			if (wr < hr) {
				r = r * Math.sqrt(wr*wr+hr*hr)/hr;
				r *= W2;
			}
	
		return r;
	}
	
	/**
	 * Text pieces for the HTML label under the slider; sliderChanged puts the rounded value
	 * between the first and second piece.
	 */
	protected String _valueString1 = "<html>\u2206f<sub>hor.</sub>: ";
	protected String _valueString2 = " Hz" + "</html>";
	protected String _valueString3 = "<html>\uf0a4f<sub>hor.</sub>: ";
	protected String _valueString4 = "<html>\u2206f<sub>hor.</sub>: ";
	
	
	/** zeigt den Filterradius im Klartext an und aktualisiert den Filter */
	protected void sliderChanged(ChangeEvent e) {
		// Stores the slider value as the pass radius. The circle filter shows it converted by
		// calcRadius and the ellipse filter shows it as is; then the filter is reapplied.
		double val = ((JSlider)e.getSource()).getValue();
		_valPassFilter = val;
		if (_isCircle ) 
			_slValue.setText(_valueString1+String.valueOf(Math.round(
					calcRadius(val)))+_valueString2);
		
		else _slValue.setText(_valueString1+String.valueOf(Math.round(val))+_valueString2);
		

		actualizePassFilter(false,_valPassFilter,_autocontrastCH.isSelected(),
				_preventBitValOverflowCH.isSelected(),_isCircle);
	}
	
	
	

	/**
	 * Reapplies the filter with the stored state whenever the slider gains focus.
	 */
	protected void sliderFocusGained( FocusEvent e) {
		actualizePassFilter(false,_valPassFilter,_autocontrastCH.isSelected(),
				_preventBitValOverflowCH.isSelected(),_isCircle);
	}
	
	

	
	/**
	 * On selection, raises _checkboxesEnabled, shows the controls and the filtered window, and
	 * applies the filter. The slider maximum then becomes the larger half side times W2, e.g.
	 * 256x128 uses 128*W2. On deselection, lowers the count and restores the plain power spectrum.
	 */
	protected void enableFilter(ItemEvent e)   {
		if (((JRadioButton)e.getSource()).isSelected()) {
			_checkboxesEnabled++;
			setEnabled(true);
			actualizePanel(this );					
			_filteredPad.setVisible(true);
			
			actualizePassFilter(true,_valPassFilter,_autocontrastCH.isSelected(),
					_preventBitValOverflowCH.isSelected(),_isCircle);
			// slider->max muss gesetzt sein 
			_slider.setEnabled(true);
			if ( _isCircle & (_w == _h) ) _slider.setMaximum((int) Math.round(_w/2*W2));
			if ( _w > _h) 
				_slider.setMaximum((int)Math.round(_w/2*W2));
			else _slider.setMaximum((int)Math.round(_h/2*W2));
			  
		}
		else {
			_checkboxesEnabled--;
			setEnabled(false);
			actualizePowerspec(false,true);
		}
		
	}
	
	
	
	/**
	 * Works on two new FourierPic objects built from _fourierF and _filteredF. The first gets the
	 * low-passed spectrum and is redrawn in the spectrum window, scaled with the power slider
	 * value. The second is low-passed, transformed back and converted to a picture, then refreshed
	 * into the filtered window.
	 */
	protected static void actualizePassFilter(boolean recalcpowerspectrum,double radius
			,boolean autocontrast, boolean preventBitValOverflow, boolean isCircle) {
		FourierPic fou = new FourierPic(_fourierF);
		_radius = radius; 
		double[][] beschnSpektrum = fou.lowPassDFT(fou.getSpectrum(),radius,isCircle);
		fou.setSpectrum2(beschnSpektrum);
		// When no scaled power spectrum exists yet, the current spectrum is set as the power
		// spectrum before scaling.
		if (fou.getscaledpowerspectrum() == null) {
			fou.setPowerSpectrum(fou.getSpectrum());
		}
			
		_powerspecPic = fou.toMaxScaledPowerSpectrum(fou.getSpectrum(),
				Powfilterpanel.getPowSliderVal(),false);
		_fourierPad.refreshPic(_powerspecPic);
		
		
		
		
		FourierPic f = new FourierPic(_filteredF);
		double[][] passspectrum = f.lowPassDFT(f.getSpectrum(),radius,isCircle);
		double[][] time = f.transformFromFourier(passspectrum);
		double[][] pic = f.FourierReToPic(time);
		// Autocontrast runs before the overflow cut, so the cut acts on the already stretched
		// values.
		if (autocontrast) pic = f.autocontrast(pic);
		if (preventBitValOverflow) pic = f.contrastCut(pic);		
		_filteredPad.refreshPic(pic);
		
		
	}
	
	/** speichert das gefilterte Bild im Arbeitsverzeichnis mit:<BR>
	 * <i>filename</i>_lowPass.bmp
	 */
	protected void saveImage() {
		_filteredPad.saveImage(_fileName+"_lowPass.bmp","bmp");		
	}
	
}
