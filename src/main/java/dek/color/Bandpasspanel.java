/*
 * Band-pass variant of BandStoppanel: it has the same controls and handler flow, but its own
 * static actualizePassFilter keeps only the ring between centre minus and centre plus the
 * half-width. Each handler is redeclared here so that its calls bind to this class's static method
 * rather than the inherited one. It reuses the inherited bandwidth slider and label, and the
 * static _bandRadius shared with BandStoppanel.
 */
package dek.color;

import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;

class Bandpasspanel extends BandStoppanel {
	public Bandpasspanel() {
		this._title.setText("band-pass filter");
		this._slLabel.setText("band-pass radius:    ");
		_bandWJL = new JLabel();
		_bandWJL.setText("bandwidth:                ");
	}

	@Override
	protected void bandwidthChanged(final ChangeEvent e) {
		// Same half-width rule as the parent. A slider value of 8 gives _bandRadius 4, so with a
		// centre of 30 the kept band runs from 26 to 34.
		double val = ((JSlider) e.getSource()).getValue();
		_bandRadius = val / 2;
		_bwLabel.setText(_valueString4 + _bandRadius + _valueString2);
		System.out.println(_valPassFilter);
		Bandpasspanel.actualizePassFilter(false, _valPassFilter,
				_autocontrastCH.isSelected(),
				_preventBitValOverflowCH.isSelected(), _isCircle);
	}

	@Override
	protected void isEllipseCHchanged(final ItemEvent e) {
		if (((JCheckBox) e.getSource()).isSelected()) {
			_isCircle = false;
			Bandpasspanel.actualizePassFilter(false, _valPassFilter,
					_autocontrastCH.isSelected(),
					_preventBitValOverflowCH.isSelected(), _isCircle);
		} else {
			_isCircle = true;
			Bandpasspanel.actualizePassFilter(false, _valPassFilter,
					_autocontrastCH.isSelected(),
					_preventBitValOverflowCH.isSelected(), _isCircle);
		}

	}

	@Override
	protected void autocontrastchanged(final ItemEvent e) {
		// While autocontrast is on, the overflow clip is forced off and its box stays disabled
		// until autocontrast is cleared.
		if (((JCheckBox) e.getSource()).isSelected()) {
			Bandpasspanel.actualizePassFilter(false, _valPassFilter, true,
					false, _isCircle);
			_preventBitValOverflow = true;
			_preventBitValOverflowCH.setEnabled(false);
		} else {
			Bandpasspanel.actualizePassFilter(false, _valPassFilter, false,
					_preventBitValOverflowCH.isSelected(), _isCircle);
			_preventBitValOverflowCH.setEnabled(true);
		}

	}

	@Override
	protected void preventchanged(final ItemEvent e) {
		if (((JCheckBox) e.getSource()).isSelected()) {
			Bandpasspanel.actualizePassFilter(false, _valPassFilter,
					_autocontrastCH.isSelected(), true, _isCircle);

		} else {
			Bandpasspanel.actualizePassFilter(false, _valPassFilter,
					_autocontrastCH.isSelected(), false, _isCircle);
		}

	}

	@Override
	protected void sliderFocusGained(final FocusEvent e) {
		Bandpasspanel.actualizePassFilter(false, _valPassFilter,
				_autocontrastCH.isSelected(),
				_preventBitValOverflowCH.isSelected(), _isCircle);
	}

	@Override
	protected void sliderChanged(final ChangeEvent e) {
		// The raw slider value becomes the band centre; in circle mode, calcRadius changes only
		// the displayed number.
		double val = ((JSlider) e.getSource()).getValue();
		_valPassFilter = val;
		if (_isCircle) {
			_slValue.setText(_valueString3
					+ String.valueOf(Math.round(calcRadius(val))) + _valueString2);
		} else {
			_slValue.setText(_valueString3 + String.valueOf(Math.round(val))
					+ _valueString2);
		}
		Bandpasspanel.actualizePassFilter(false, _valPassFilter,
				_autocontrastCH.isSelected(),
				_preventBitValOverflowCH.isSelected(), _isCircle);
	}

	@Override
	protected void enableFilter(final ItemEvent e) {
		// This unqualified call resolves to this class's static actualizePassFilter, because it is
		// compiled in Bandpasspanel.
		if (((JRadioButton) e.getSource()).isSelected()) {
			_checkboxesEnabled++;

			setEnabled(true);
			actualizePanel(this);
			_filteredPad.setVisible(true);
			_slider.setEnabled(true);
			actualizePassFilter(false, _valPassFilter,
					_autocontrastCH.isSelected(),
					_preventBitValOverflowCH.isSelected(), _isCircle);
			if ((_isCircle) & (_w == _h)) {
				_slider.setMaximum((int) Math.round(_w / 2 * W2));
				_bandwidthSL.setMaximum((int) Math.round(_w / 2 * W2));
			}
			if (_w > _h) {
				_slider.setMaximum((int) Math.round(_w / 2 * W2));
				_bandwidthSL.setMaximum((int) Math.round(_w / 2 * W2));
			} else {
				_slider.setMaximum((int) Math.round(_h / 2 * W2));
				_bandwidthSL.setMaximum((int) Math.round(_h / 2 * W2));
			}

		} else {
			_checkboxesEnabled--;

			setEnabled(false);
			actualizePowerspec(false, true);
		}
	}

	protected static void actualizePassFilter(final boolean recalcpowerspectrum,
			final double radius, final boolean autocontrast,
			final boolean preventBitValOverflow, final boolean isCircle) {
		// Same two passes as BandStoppanel.actualizePassFilter, but using bandPassDFT. First the
		// displayed spectrum is built from _fourierF and scaled by the power slider. Then the
		// image from _filteredF is transformed back, autocontrasted and contrast-cut, in that
		// order.
		FourierPic fou = new FourierPic(_fourierF);
		final double[][] spectrum = fou.getSpectrum();

		final double[][] spectrumBandpass = fou.bandPassDFT(spectrum,
				radius - _bandRadius, radius + _bandRadius, isCircle);
		_powerspecPic = fou.toMaxScaledPowerSpectrum(spectrumBandpass,
				Powfilterpanel.getPowSliderVal(), true);
		_fourierPad.refreshPic(_powerspecPic);

		fou = new FourierPic(_filteredF);
		final double[][] passspectrum = fou.bandPassDFT(fou.getSpectrum(),
				radius - _bandRadius, radius + _bandRadius, isCircle);
		final double[][] time = fou.transformFromFourier(passspectrum);
		double[][] pic = fou.FourierReToPic(time);
		if (autocontrast) {
			pic = fou.autocontrast(pic);
		}
		if (preventBitValOverflow) {
			pic = fou.contrastCut(pic);
		}
		_filteredPad.refreshPic(pic);

	}

	@Override
	protected void saveImage() {
		// Saved as BMP with a _bandPass suffix, so it does not overwrite the band-stop output.
		_filteredPad.saveImage(_fileName + "_bandPass.bmp", "bmp");
	}
}
