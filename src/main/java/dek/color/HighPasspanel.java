/*
 * Panel for the high-pass filter. It reuses the controls it inherits and sends every slider,
 * checkbox and radio-button change through actualizePassFilter. That method redraws both shared
 * pads from fresh copies of the static Fourier data, so the shared originals are never filtered in
 * place. The radius, shape and contrast settings are passed on each call instead of being read
 * inside the static method.
 */
package dek.color;

import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;

import javax.swing.JCheckBox;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;

class HighPasspanel extends LowPasspanel{
	public HighPasspanel(){
		_title.setText("high-pass filter");
		_slLabel.setText("high-pass radius:    ");
	}
	
	/**
	 * A checked box means ellipse mode, so _isCircle becomes false.
	 */
	protected void isEllipseCHchanged(ItemEvent e){
		if(((JCheckBox) e.getSource()).isSelected()){
			_isCircle = false;
			actualizePassFilter(false, _valPassFilter,_autocontrastCH.isSelected() , _preventBitValOverflowCH.isSelected(),_isCircle);
		}else{
			_isCircle = true;
			actualizePassFilter(false, _valPassFilter,_autocontrastCH.isSelected() , _preventBitValOverflowCH.isSelected(),_isCircle);
		}
	}

	/**
	 * When autocontrast is on, the clipping flag is passed as false and its checkbox is disabled,
	 * because autocontrast already maps the result into 0..255.
	 */
	protected void autocontrastchanged(ItemEvent e){
		if(((JCheckBox) e.getSource()).isSelected()){
			actualizePassFilter(false, _valPassFilter,true , false,_isCircle);
			_preventBitValOverflow = true;  // change data
			_preventBitValOverflowCH.setEnabled(false); // change view
		}else{
			actualizePassFilter(false, _valPassFilter,false , _preventBitValOverflowCH.isSelected(),_isCircle);
			_preventBitValOverflowCH.setEnabled(true); // change view
		}
	}
	protected void preventchanged(ItemEvent e){
		if(((JCheckBox) e.getSource()).isSelected()){
			actualizePassFilter(false, _valPassFilter, _autocontrastCH.isSelected(),true,_isCircle);
		}else{
			actualizePassFilter(false, _valPassFilter, _autocontrastCH.isSelected(),false,_isCircle);
		}
	}
	protected void sliderFocusGained(FocusEvent e){
		actualizePassFilter(false, _valPassFilter, _autocontrastCH.isSelected() , _preventBitValOverflowCH.isSelected(),_isCircle);
	}

	/**
	 * In circle mode the label shows calcRadius(val) rather than the raw slider value, because the
	 * circle radius is scaled differently.
	 */
	protected void sliderChanged(ChangeEvent e){
		double val = ((JSlider)e.getSource()).getValue();
		_valPassFilter = val;
		if(_isCircle){ // because of different scaling of full width and full height
			_slValue.setText(_valueString1+String.valueOf(Math.round(calcRadius(val)))+_valueString2); // customizable field by every filter
		}else{
			_slValue.setText(_valueString1+String.valueOf(Math.round(val))+_valueString2); // customizable field by every filter
		}
		actualizePassFilter(false, _valPassFilter , _autocontrastCH.isSelected() , _preventBitValOverflowCH.isSelected(),_isCircle);
	}

	/**
	 * Selecting the filter registers this panel through actualizePanel, which deselects any other
	 * panel's filter. The slider maximum is then set to half the larger side times √2. Example:
	 * for a 300x200 image, round(150*1.414) = 212.
	 */
	protected void enableFilter(ItemEvent e){
		if(((JRadioButton) e.getSource()).isSelected()){
			_checkboxesEnabled++;
			this.setEnabled(true);
			actualizePanel(this);
			_filteredPad.setVisible(true);
			actualizePassFilter(false, _valPassFilter, _autocontrastCH.isSelected() , _preventBitValOverflowCH.isSelected(),_isCircle);
			_slider.setEnabled(true);
			if(_isCircle&_w==_h){
				_slider.setMaximum((int) Math.round((_w/2)*W2));
			}
			if(_w>_h){
				_slider.setMaximum((int) Math.round((_w/2)*W2));
			}else{
				_slider.setMaximum((int) Math.round((_h/2)*W2));
			}
		}else{
			_checkboxesEnabled--;
			this.setEnabled(false);
			actualizePowerspec(false, true);
		}
	}

	
	/**
	 * The copy constructor gives each FourierPic its own arrays and no power spectrum cache, which
	 * is why true is passed when the power spectrum is computed. The filtered image goes through a
	 * high-pass filter, the inverse FFT and real-part extraction, then optional autocontrast, then
	 * optional clipping.
	 */
	protected static void actualizePassFilter(boolean recalcpowerspectrum, double radius, boolean autocontrast,boolean preventBitValOverflow, boolean isCircle){
		// update Powerspectrum
		FourierPic fou = new FourierPic(_fourierF);
		_powerspecPic = fou.toMaxScaledPowerSpectrum(fou.highPassDFT(fou.getSpectrum(), radius, isCircle) ,Powfilterpanel.getPowSliderVal(), true);
		_fourierPad.refreshPic(_powerspecPic);
		// update Filtered
		FourierPic f = new FourierPic(_filteredF);
		double[][] passspectrum = f.highPassDFT(f.getSpectrum(), radius, isCircle);
		double[][] time = f.transformFromFourier(passspectrum);
		double[][] pic = f.FourierReToPic(time);
		if(autocontrast){pic = f.autocontrast(pic);}
		if(preventBitValOverflow) {pic = f.contrastCut(pic);}
		_filteredPad.refreshPic(pic);
	}

	protected void saveImage(){
			_filteredPad.saveImage(_fileName+"_highPass.bmp" ,"bmp");
	}
}
