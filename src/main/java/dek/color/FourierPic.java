/*
 * Wraps a 2-D FFT of a greyscale image. The image is multiplied by a (-1)^(x+y) checkerboard
 * before the transform, which moves the zero frequency to the centre of the spectrum. The spectrum
 * is stored interleaved, with the real part at column 2y and the imaginary part at 2y+1, so it has
 * twice the image's column count. The filter methods zero interleaved pairs inside or outside an
 * ellipse or circle around that centre, and they change the array they are given. The typical flow
 * is: filter the spectrum, call transformFromFourier, then FourierReToPic, then optionally
 * autocontrast and contrastCut. Power spectrum values are cached, along with their min and max,
 * for display scaling.
 */
package dek.color;

import edu.emory.mathcs.jtransforms.fft.DoubleFFT_2D;

import java.util.Arrays;

public class FourierPic{
	private double[][] 	_spectrum,
						_imgFlipped,
						_powerspectrum,
						_scaledpowerspectrum;
	private double		_min, // minimal value of scaledpowerspectrum
						_max; // maximal value of scaledpowerspectrum
	
	
	public FourierPic(double[][] pic){
		_imgFlipped = multiplywithSignum(pic);
		setSpectrum(_imgFlipped);
	}

	/**
	 * Copies the spectrum and the flipped image. The power spectrum cache stays null, so the first
	 * toMaxScaledPowerSpectrum call on the copy recomputes it.
	 */
	public FourierPic(FourierPic f){
		_spectrum = copyArray(f.getSpectrum());
		_imgFlipped = copyArray(f.getFlippedImage());
	}
	
	public double[][] getSpectrum(){
		return _spectrum;
	}
	public double[][] getFlippedImage(){
		return _imgFlipped;
	}

	public void setSpectrum2(double[][] spectrum){
		_spectrum = spectrum;
	}
	/**
	 * Example: a 4x3 image becomes a 4x6 interleaved array, with the imaginary parts set to zero,
	 * which complexForward then transforms in place.
	 */
	public void setSpectrum (double[][] picFlipped){
		System.out.println("in setspectrum");
		final int zeilen = picFlipped.length;
		final int spalten = picFlipped[0].length;

		_spectrum = new double[zeilen][spalten*2];
		
		DoubleFFT_2D transform = new DoubleFFT_2D(zeilen,spalten);
		
		for(int x=0;x<zeilen;x++){
			for(int y=0;y<spalten;y++){
				_spectrum[x][2*y] = picFlipped[x][y];
				_spectrum[x][2*y+1] = 0;
			}
		}
		transform.complexForward(_spectrum);
	}

	public static double[][] copyArray (double[][] array){
		final int zeilen = array.length;
		final int spalten = array[0].length;
		
		double[][] newarray = new double[zeilen][spalten];
		for(int x =0;x<zeilen;x++){
			for(int y =0;y<spalten;y++){
				newarray[x][y] = array[x][y];
			}
		}
		return newarray;
	}
	
	/**
	 * Copies the input first, because complexInverse works in place; the caller's spectrum is left
	 * unchanged. The complex column count is half the interleaved width, and passing true applies
	 * the 1/N scaling of the inverse.
	 */
	public double[][] transformFromFourier(final double[][] fouriermatrix) {
		System.out.println("in transformFromFourier");
		final int zeilen = fouriermatrix.length;
		final int spalten = fouriermatrix[0].length;
		double[][] time = new double[zeilen][spalten];
		DoubleFFT_2D transform = new DoubleFFT_2D(zeilen,spalten/2);
		
		for(int x=0;x<zeilen;x++){
			for(int y=0;y<spalten;y++){
				time[x][y] = fouriermatrix[x][y];
			}
		}
		transform.complexInverse(time,true);
		return time;
	}
	

	/**
	 * Stretches the values in place so that the minimum maps to 0 and the maximum to 255, and
	 * returns the same array.
	 */
	public double[][] autocontrast(final double[][] pic){
		final double[] sort = new double[pic[0].length*pic.length];
		double max,min;
		int i = 0;
			for(int y= 0;y<pic[0].length;y++){
				for(int x=0;x<pic.length;x++){
				sort[i] = pic[x][y];
				i++;
			}
		}
		Arrays.sort(sort);
		min = sort[0];
		max = sort[sort.length-1];
		
		for(int y= 0;y<pic.length;y++){
			for(int x=0;x<pic[0].length;x++){
			pic[y][x] = ((pic[y][x]-min)/(max-min))*255.0d;
		}
	}
		return pic;
}
	/**
	 * Clamps each value into 0..255 in place.
	 */
	public double[][] contrastCut(final double[][] bild){
		final int z = bild.length;
		final int s = bild[0].length;
		for(int x=0;x<z;x++){
			for(int y=0;y<s;y++){
				if(bild[x][y]>255){
					bild[x][y]=255;
				}
				if(bild[x][y]<0){
					bild[x][y]=0;
				}
			}
		}
		return bild;
	}

	/**
	 * Keeps only the real parts and applies the checkerboard sign again. The sign is its own
	 * inverse, so this undoes the flip made before the forward transform.
	 */
	public double[][] FourierReToPic(double[][] fftmatrix){
		final int zeilen = fftmatrix.length;
		final int spalten = fftmatrix[0].length;

		double[][] bild = new double[zeilen][spalten/2];
		for(int y=0;y<zeilen;y++){
			for(int x=0;x<spalten/2;x++){
				bild[y][x] = fftmatrix[y][2*x];
			}
		}
		return multiplywithSignum(bild);
	}
	
	/**
	 * The scaled magnitude uses 2/(rows*interleavedColumns), which equals 1/(pixel count).
	 * Example: a 4x6 array uses 2/24 = 1/12 for a 4x3 image.
	 */
	public void setPowerSpectrum(double[][] spectrumMatrix){
		final int zeilen = spectrumMatrix.length;
		final int spalten = spectrumMatrix[0].length;
		_powerspectrum = new double[zeilen][spalten/2];
		_scaledpowerspectrum = new double[zeilen][spalten/2];
		double re=0;
		double im=0;

		for(int y=0;y<zeilen;y++){
			for(int x=0;x<spalten/2;x++){
				re = spectrumMatrix[y][2*x];
				im = spectrumMatrix[y][2*x+1];
				_powerspectrum[y][x] = Math.sqrt(re*re+im*im);
				_scaledpowerspectrum[y][x] = Math.sqrt(re*re+im*im)*(1/(double)(zeilen*spalten))*2;
			}
		}
		setMinMax(_scaledpowerspectrum);
	}

	public double[][] getscaledpowerspectrum(){
		return _scaledpowerspectrum;
	}

	/**
	 * When setpowersp is false and a cache exists, spectrumMatrix is ignored and the cached values
	 * are reused. Example: with min 0 and max 10, a value of 5 maps to 127.5 at scale 1; at scale
	 * 4 it gives 510, which is clamped to 255.
	 */
	public double[][] toMaxScaledPowerSpectrum(double[][] spectrumMatrix, double scale, boolean setpowersp){
		if(setpowersp || _scaledpowerspectrum == null){
		setPowerSpectrum(spectrumMatrix);
		}

		final int zeilen = _scaledpowerspectrum.length;
		final int spalten = _scaledpowerspectrum[0].length;
		double[][] scaledpowerspectrum = new double[zeilen][spalten];

		for(int y=0;y<zeilen;y++){
			for(int x=0;x<spalten;x++){
				scaledpowerspectrum[y][x] = (((_scaledpowerspectrum[y][x]-_min)/_max)*255)*scale;
				if(scaledpowerspectrum[y][x] > 255) scaledpowerspectrum[y][x]= 255;
				if(scaledpowerspectrum[y][x] < 0) scaledpowerspectrum[y][x]= 0;
			}
		}
		return scaledpowerspectrum;
	}

	public double[] showMinmax(double[][] imagearray, String s){
		double[] sort = new double[imagearray[0].length*imagearray.length];
		int i = 0;
			for(int y= 0;y<imagearray[0].length;y++){
				for(int x=0;x<imagearray.length;x++){
				sort[i] = imagearray[x][y];
				i++;
			}
		}
		Arrays.sort(sort);
		System.out.println(s);
		System.out.println("min: "+ sort[0]);
		System.out.println("max: "+ sort[sort.length-1]);
		double[] ret = {sort[0],sort[sort.length-1]};
		return ret;
	}
	
/**
 * Finds min and max by sorting a flattened copy.
 */
private void setMinMax(double[][] imagearray){
	double[] sort = new double[imagearray[0].length*imagearray.length];
	int i = 0;
		for(int y= 0;y<imagearray[0].length;y++){
			for(int x=0;x<imagearray.length;x++){
			sort[i] = imagearray[x][y];
			i++;
		}
	}
		Arrays.sort(sort);
		_min = sort[0];
		_max = sort[sort.length-1];
	}

public static void plotMatrix(double[][] matrix){ // yet without rich formatting
	String s = "\n[\n";
	for(int x=0; x<matrix.length;x++ ){
		s += "["; // line start;
		for(int y=0; y<matrix[0].length;y++ ){
			if(y<matrix[0].length-1){
				s +=matrix[x][y]+",";
			}else{
				s +=matrix[x][y];
			}
		}
		
		if(x<matrix.length-1){
			s +="],\n";
		}else{
			s+="]";
		}
	}
	s+="]";
	System.out.println(s);
}

public double[][] multiplywithSignum( final double[][] bild){
	final int z = bild.length;
	final int s = bild[0].length;
	double[][] newDArry = new double[z][s];
	for(int x=0;x<z;x++){
		for(int y=0;y<s;y++){
			if(!((x+y)%2==0)){
				newDArry[x][y] = -bild[x][y];
			}
			else{
				newDArry[x][y] = bild[x][y];
			}
		}
	}
	return newDArry;
}
/**
 * Tiles the image 2x2, n times, so each side grows by 2^n. n must be at least 1; otherwise the
 * countdown never reaches zero.
 */
private double[][] setPeriodicPic(double[][] image, int n){
	int w = image.length*2;
	int h = image[0].length*2;
	double[][] newPic = new double[w][h];
	for(int x=0;x<w;x++){
		for(int y=0;y<h;y++){
			newPic[x][y] = image[x%(w/2)][y%(h/2)]; //up-left quarter
			
		}
	}
	if(--n ==0){ return newPic;}
	else{return setPeriodicPic(newPic,n);}
}
/**
 * Keeps the top-left quarter n times, which reverses setPeriodicPic for the same n.
 */
private double[][] getPicfromPeriodicPic(double[][] image, int n){
	int w = image.length/2;
	int h = image[0].length/2;
	double[][] newPic = new double[w][h];
	for(int x=0;x<w;x++){
		for(int y=0;y<h;y++){
			newPic[x][y] = image[x][y]; //up-left quarter
			
		}
	}
	if(--n ==0){ return newPic;}
	else{return getPicfromPeriodicPic(newPic,n);}
}


/**
 * Zeros every pair whose distance from the centre (r1 = rows/2, r2 = interleaved columns/4) is at
 * least r. In ellipse mode the axes are normalised by r1 and r2, and r becomes r/max(r1,r2). In
 * circle mode the distance is in pixels and r becomes r*hypot(r1,r2)/max(r1,r2)/√2. Example: with
 * 200 rows and 200 interleaved columns, r1 = 100 and r2 = 50. A slider value of 50 gives 0.5 in
 * ellipse mode and about 39.5 pixels in circle mode.
 */
public double[][] lowPassDFT(double[][] m, double r, boolean isCircle){
		final int s = m.length;
		final int z = m[0].length;
		final double w2 = Math.sqrt(2);
		double r1 =s/2;
		double r2 =z/4;
		double r12 =r1;
		double r22 =r2;
		
			if(!isCircle){
			r12 = r1;
			r22 = r2;
			if(r1>r2){
			r = (r/r1)*w2;
			}else{
			r = (r/r2)*w2;
			}
			}else{
				r12 = 1;
				r22 = 1;
				if(r1>r2){
					r = (r*Math.sqrt(r1*r1+r2*r2))/r1;
						}
				if(r1<r2){
					r = (r*Math.sqrt(r1*r1+r2*r2))/r2;
				}
				if(r1==r2){
					r = (r*Math.sqrt(r1*r1+r2*r2))/r2;
				}
			}
		r = r/w2;
		for(int x=0;x<s;x++){
			for(int y=0;y<(z/2);y++){
			if(Math.sqrt((((x-r1)/r12)*((x-r1)/r12)+((y-r2)/r22)*((y-r2)/r22))) >= r){ // outside Circle
					m[x][y*2] = 0;
					m[x][y*2+1] = 0;
				}
			}
		}
	return m;	
}

/**
 * Uses the same geometry as lowPassDFT but zeros the pairs at distance up to and including r,
 * keeping only the outer frequencies.
 */
public double[][] highPassDFT(double[][] m, double r, boolean isCircle){
		final int s = m.length;
		final int z = m[0].length;
		final double w2 = Math.sqrt(2);
		double r1 =s/2;
		double r2 =z/4;
		double r12 =r1;
		double r22 =r2;
		
			if(!isCircle){
			r12 = r1;
			r22 = r2;
			if(r1>r2){
			r = (r/r1)*w2;
			}else{
			r = (r/r2)*w2;
			}
			}else{
				r12 = 1;
				r22 = 1;
				if(r1>r2){
					r = (r*Math.sqrt(r1*r1+r2*r2))/r1;
						}
				if(r1<r2){
					r = (r*Math.sqrt(r1*r1+r2*r2))/r2;
				}
				if(r1==r2){
					r = (r*Math.sqrt(r1*r1+r2*r2))/r2;
				}
			}
		r = r/w2;
		for(int x=0;x<s;x++){
			for(int y=0;y<(z/2);y++){
			if(Math.sqrt((((x-r1)/r12)*((x-r1)/r12)+((y-r2)/r22)*((y-r2)/r22))) <= r ){
					m[x][y*2] = 0;
					m[x][y*2+1] = 0;
				}
			}
		}
	return m;	
}

/**
 * The high-pass step removes the pairs inside rl, and the low-pass step then removes those at or
 * beyond rh, leaving the ring between them. The input array is changed in place.
 */
public double[][] bandPassDFT(double[][] m, double rl, double rh, boolean isCircle){
		m = highPassDFT(m, rl, isCircle);
		m = lowPassDFT(m, rh, isCircle);
		return m;	
}

/**
 * Scales both radii as lowPassDFT does, then zeros only the pairs whose distance lies within [rl,
 * rh].
 */
public double[][] bandRejectDFT(double[][] m, double rl, double rh, boolean isCircle){
		final int s = m.length;
		final int z = m[0].length;
		final double w2 = Math.sqrt(2);
		double r1 =s/2;
		double r2 =z/4;
		double r12 =r1;
		double r22 =r2;
		if(!isCircle){
			r12 = r1;
			r22 = r2;
			if(r1>r2){
			rl = (rl/r1)*w2;
			rh = (rh/r1)*w2;
			}else{
			rl = (rl/r2)*w2;
			rh = (rh/r2)*w2;
			}
		}else{
			r12 = 1;
			r22 = 1;
			if(r1>r2){
				rl = (rl*Math.sqrt(r1*r1+r2*r2))/(r1);
				rh = (rh*Math.sqrt(r1*r1+r2*r2))/(r1);
			}
			if(r1<r2){
				rl = (rl*Math.sqrt(r1*r1+r2*r2))/(r2);
				rh = (rh*Math.sqrt(r1*r1+r2*r2))/(r2);
			}
			if(r1==r2){
				rl = (rl*Math.sqrt(r1*r1+r2*r2))/(r2);
				rh = (rh*Math.sqrt(r1*r1+r2*r2))/(r2);
			}
		}

		rh = rh/w2;
		rl = rl/w2;

		for(int x=0;x<s;x++){
			for(int y=0;y<(z/2);y++){
				if(
						(Math.sqrt((((x-r1)/r12)*((x-r1)/r12)+((y-r2)/r22)*((y-r2)/r22))) >= (rl))
									&
						(Math.sqrt((((x-r1)/r12)*((x-r1)/r12)+((y-r2)/r22)*((y-r2)/r22))) <= (rh))
										)
				{
					m[x][y*2] = 0;
					m[x][y*2+1] = 0;
				}
			}
		}
	return m;	
}

	/**
	 * Opens a pad that, whenever an image is dragged in, shows that image's spectrum after
	 * low-pass filtering.
	 */
	public static void main(String[] args) {
		new ImagePad(new double[300][200],"erstes") {
			@Override
			protected void newImagedragged(double[][] img) {				
				setSize(_w,_h);
				
				FourierPic f = new FourierPic(img);

				double[][] spectrum = new LPFilter(f, 127.0, -1.0, false, 8000.0, true, false).getfilteredSpectrum();
				
				refreshPic(spectrum);
			}
		};
	}

}
