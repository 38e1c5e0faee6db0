/*
 * Base for spectrum filters: the constructor stores its parameters and immediately runs filter on
 * the result of the subclass's filterFunction. This produces a display-scaled spectrum and a
 * filtered picture, which the getters return as the stored arrays.
 */
package dek.color;

abstract class Filter {

	protected FourierPic _fp;
	protected double[][] _spectrum;
	protected double[][] _filteredSpectrum;
	protected double[][] _filteredPic;
	double _r1, _r2;
	boolean _isCircle;
	double _scale;
	boolean _autocontrast;
	boolean _preventBitValOverflow;
	protected double[][] _filteredRAWSpectrum;

	protected Filter(final FourierPic f, final double r1, final double r2,
			final boolean isCircle, final double scale,
			final boolean autocontrast, final boolean preventBitValOverflow) {
		_fp = f;
		_spectrum = f.getSpectrum();
		_r1 = r1;
		_r2 = r2;
		_isCircle = isCircle;
		_scale = scale;
		_autocontrast = autocontrast;
		_preventBitValOverflow = preventBitValOverflow;

		// This runs during construction, so filterFunction may rely only on the fields assigned
		// above; subclass fields are not yet initialised.
		filter(filterFunction());

	}

	protected abstract double[][] filterFunction();

	protected void filter(final double[][] filter) {
		_filteredRAWSpectrum = filter;
		_filteredSpectrum = _fp.toMaxScaledPowerSpectrum(_filteredRAWSpectrum,
				_scale, true);
		_filteredPic = _fp.FourierReToPic(_fp
				.transformFromFourier(_filteredRAWSpectrum));

		// Autocontrast is applied before the contrast cut, so the cut works on the stretched
		// picture.
		if (_autocontrast) {
			_filteredPic = _fp.autocontrast(_filteredPic);
		}
		if (_preventBitValOverflow) {
			_filteredPic = _fp.contrastCut(_filteredPic);
		}

	}

	public double[][] getfilteredSpectrum() {
		return this._filteredSpectrum;
	}

	public double[][] getfilteredPic() {
		return this._filteredPic;
	}
}
