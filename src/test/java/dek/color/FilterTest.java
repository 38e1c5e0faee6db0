/*
 * Checks LPFilter and HPFilter on a generated 24 by 16 picture: low and high pass must add up to
 * the picture, a far larger second argument must give the picture back, a power spectrum shown
 * before must not change a filter's spectrum, and two flag settings must keep values within
 * 0..255.
 */
package dek.color;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.Test;

public class FilterTest {
	static double[][] picture() throws Exception {
		return ImagePad.getImage(ImageIO.read(Drop.image("filter", 24, 16)));
	}

	static double mean(double[][] m) {
		double s = 0;
		for (double[] row : m)
			for (double v : row)
				s += v;
		// Divides by rows times the length of the first row, so m must be rectangular and not
		// empty.
		return s / (m.length * m[0].length);
	}

	@Test
	public void lowAndHighPassSplitThePictureAtTheRadius() throws Exception {
		double[][] pic = picture();
		double[][] low = new LPFilter(new FourierPic(pic), 5.37, -1, true, 1, false, false).getfilteredPic();
		double[][] high = new HPFilter(new FourierPic(pic), 5.37, -1, true, 1, false, false).getfilteredPic();
		// The low pass keeps the mean and the high pass has mean 0, and each pixel must split
		// exactly between the two.
		assertEquals(mean(pic), mean(low), 1e-9);
		assertEquals(0, mean(high), 1e-9);
		for (int x = 0; x < pic.length; x++)
			for (int y = 0; y < pic[0].length; y++)
				assertEquals(pic[x][y], low[x][y] + high[x][y], 1e-9);
	}

	@Test
	public void aFilterShowsItsSpectrumAlsoWhenThePowerSpectrumWasShownBefore() throws Exception {
		FourierPic shown = new FourierPic(picture());
		// Showing the power spectrum works on the same FourierPic the filter then reads; the
		// filter must still match one built on a fresh FourierPic.
		shown.toMaxScaledPowerSpectrum(shown.getSpectrum(), 1, true);
		double[][] expected = new LPFilter(new FourierPic(picture()), 5, -1, true, 1, false, false).getfilteredSpectrum();
		assertTrue(Arrays.deepEquals(expected, new LPFilter(shown, 5, -1, true, 1, false, false).getfilteredSpectrum()));
	}

	@Test
	public void aLowPassOverTheWholeSpectrumGivesThePictureBack() throws Exception {
		double[][] pic = picture();
		LPFilter f = new LPFilter(new FourierPic(pic), 1000, -1, false, 1, false, true);
		for (int x = 0; x < pic.length; x++)
			assertArrayEquals(pic[x], f.getfilteredPic()[x], 1e-9);
		assertEquals(pic.length, f.getfilteredSpectrum().length);
	}

	@Test
	public void autocontrastStretchesToFullGrayAndOverflowIsCut() throws Exception {
		double[][] pic = new HPFilter(new FourierPic(picture()), 3, -1, true, 1, true, false).getfilteredPic();
		double min = 255, max = 0;
		for (double[] row : pic)
			for (double v : row) {
				min = Math.min(min, v);
				max = Math.max(max, v);
			}
		// With the sixth argument set the values must span exactly 0 to 255; with the seventh set
		// instead, clamping each value to 0..255 must leave it unchanged.
		assertEquals(0, min, 1e-9);
		assertEquals(255, max, 1e-9);
		for (double[] row : new HPFilter(new FourierPic(picture()), 3, -1, true, 1, false, true).getfilteredPic())
			for (double v : row)
				assertEquals(Math.min(255, Math.max(0, v)), v, 0);
	}
}
