/*
 * Drives ImagePad, FourierPic and ImagePad2 through drops faked by Drop: the mains open their
 * windows, a file that is no picture leaves the pad's picture, palette and 16-bit gray PNGs give
 * their gray values, FourierPic's window shows an LPFilter spectrum, and ImagePad2 prints two
 * matrices to System.out.
 */
package dek.color;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;

public class ImagePadTest {
	/** the pad that the main of the given class opened */
	static ImagePad started(Class<?> main) {
		for (Frame f : Frame.getFrames())
			if (f.getClass().getEnclosingClass() == main && f.isDisplayable()) return (ImagePad) f;
		throw new AssertionError("no pad of " + main);
	}

	@Test
	public void imagePadMainOpensThreeWindowsOnADropAndKeepsItsPictureOnAFileThatIsNone() throws Exception {
		ImagePad.main(new String[0]);
		ImagePad pad = started(ImagePad.class);
		Drop.files(pad, Drop.image("padA", 40, 30));
		double[][] img = pad.getImage();
		Drop.files(pad, File.createTempFile("notes", ".txt"));
		// The very same array must still be there, not a reloaded one.
		assertSame(img, pad.getImage());
		assertNotNull(pad._buffimage);
		List<String> titles = new ArrayList<String>();
		for (Frame f : Frame.getFrames())
			if (f.isVisible()) titles.add(f.getTitle());
		assertTrue(titles.toString(), titles.containsAll(Arrays.asList("zweites", "drittes", "BAK spektrum")));
	}

	@Test
	public void aDroppedPaletteOrSixteenBitGrayPictureGivesItsGrayValues() throws Exception {
		ImagePad pad = new ImagePad(new double[3][2], "grau");
		BufferedImage palette = new BufferedImage(4, 3, BufferedImage.TYPE_BYTE_BINARY);
		palette.setRGB(1, 2, 0xffffff);
		BufferedImage gray16 = new BufferedImage(4, 3, BufferedImage.TYPE_USHORT_GRAY);
		// 200*257 = 51400 is gray 200 in 16 bits, as 255*257 = 65535 is full scale; the pad must
		// give 200.
		gray16.getRaster().setSample(1, 2, 0, 200 * 257);
		for (BufferedImage img : new BufferedImage[] { palette, gray16 }) {
			File f = File.createTempFile("grau", ".png");
			ImageIO.write(img, "png", f);
			Drop.files(pad, f);
			// getImage is indexed [x][y]: the set pixel at x=1, y=2 is checked, and x=2, y=1 must
			// stay black.
			assertEquals(img == palette ? 255 : 200, pad.getImage()[1][2], 1e-9);
			assertEquals(0, pad.getImage()[2][1], 0);
		}
		pad.dispose();
	}

	@Test
	public void fourierPicMainShowsTheLowPassSpectrumInItsWindow() throws Exception {
		FourierPic.main(new String[0]);
		ImagePad pad = started(FourierPic.class);
		File f = Drop.image("padB", 40, 30);
		Drop.files(pad, f);
		double[][] img = ImagePad.getImage(ImageIO.read(f));
		double[][] expected = new LPFilter(new FourierPic(img), 127.0, -1.0, false, 8000.0, true, false).getfilteredSpectrum();
		assertTrue(Arrays.deepEquals(expected, pad.getImage()));
	}

	@Test
	public void imagePad2PrintsBothMatricesOnADrop() throws Exception {
		ImagePad2 pad = new ImagePad2(new double[20][10], "zwei");
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		// System.out is put back in finally, so a failing drop does not leave output captured for
		// later tests.
		try {
			Drop.files(pad, Drop.image("padC", 6, 4));
		} finally {
			System.setOut(out);
		}
		String s = printed.toString();
		// Each matrix printout contains line break, '[', line break, '[', so splitting on it gives
		// one part more than the count: two matrices give three parts.
		assertEquals(2, s.split("\n\\[\n\\[").length - 1);
		pad.dispose();
	}
}
