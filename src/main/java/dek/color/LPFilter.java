/*
 * Filter whose filterFunction passes the stored spectrum, _r1 and the shape flag to the
 * FourierPic's lowPassDFT.
 */
package dek.color;

class LPFilter extends Filter {
	

	public LPFilter(  FourierPic f, double r1, double r2, boolean isCircle, double scale,
		boolean autocontrast, boolean preventBitValOverflow) {
				super( f,  r1,  r2,  isCircle,  scale,
					 autocontrast,  preventBitValOverflow);
	}
	
	protected double[][] filterFunction() {
		return _fp.lowPassDFT(_spectrum,_r1,_isCircle);
	}
	

}
