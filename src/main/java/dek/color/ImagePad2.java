/*
 * Subclass whose drop hook builds a FourierPic of the new image and prints the lowPassDFT result
 * (argument 25) and a copy of the spectrum.
 */
package dek.color;

class ImagePad2 extends ImagePad {
	
	public ImagePad2(double[][] img, String title) {
		super(img,title);
	}

	protected void newImagedragged(double[][] img) {
		FourierPic f1 = new FourierPic (img);
		double[][] bakspectrum = f1.getSpectrum().clone();
		double[][] lp =f1.lowPassDFT(f1.getSpectrum(),25,true);
	
		FourierPic.plotMatrix(lp);
		FourierPic.plotMatrix(bakspectrum);

		}

}
