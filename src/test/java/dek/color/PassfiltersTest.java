/*
 * Tests the Passfilters program through its Swing controls. start launches the program once and
 * finds its frame. Each test then drops a generated image on it and drives the filter panels'
 * sliders, check boxes and save buttons, checking that the shown images change and that saved
 * files are not empty. All tests share that frame and the static pads of Filterpanel, so each
 * begins with its own drop.
 */
package dek.color;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.util.Arrays;

import javax.swing.JCheckBox;

import org.junit.BeforeClass;
import org.junit.Test;

public class PassfiltersTest {
	/**
	 * The program's frame, found once for all tests; each test reads its control panel through it.
	 */
	static Passfilters _pad;

	@BeforeClass
	public static void start() {
		// main opens the frame, and the loop then picks the frame of type Passfilters; if there is
		// none, _pad stays null.
		Passfilters.main(new String[0]);
		for (Frame f : Frame.getFrames())
			if (f instanceof Passfilters) _pad = (Passfilters) f;
	}

	/**
	 * Index 0 holds the scale slider and save button. Indexes 1 to 4 are LowPasspanel types in the
	 * order of the names array below: low pass, high pass, band stop, band pass.
	 */
	static Filterpanel panel(int i) {
		return (Filterpanel) _pad._controlpanel.getContentPane().getComponent(i);
	}

	/**
	 * Snapshots an image before an action so assertChanged can compare it with the image
	 * afterwards.
	 */
	static double[][] copy(double[][] m) {
		return FourierPic.copyArray(m);
	}

	static void assertChanged(double[][] before, double[][] after) {
		assertFalse(Arrays.deepEquals(before, after));
	}

	static void assertSavedAndDelete(String name) {
		File f = new File(name);
		// File.length gives 0 for a missing file, so this fails unless the save wrote data;
		// deleting it keeps later runs from finding an old file.
		assertTrue(name, f.length() > 0);
		f.delete();
	}

	@Test
	public void dropShowsSpectrumAndControlsAndTheScaleSliderRescales() throws Exception {
		Drop.files(_pad, Drop.image("passA", 64, 48));
		assertEquals("picture FFT filter banks (\"passA.png\" , 64x48 pixel)", _pad._controlpanel.getTitle());
		assertTrue(_pad._controlpanel.isVisible());
		assertEquals("power spectrum", Filterpanel._fourierPad.getTitle());
		assertTrue(Filterpanel._fourierPad.isVisible());
		double[][] spectrum = copy(Filterpanel._fourierPad.getImage());
		panel(0)._slider.setValue(panel(0)._slider.getValue() - 6);
		assertChanged(spectrum, Filterpanel._fourierPad.getImage());
		panel(0)._saveBut.doClick(0);
		assertSavedAndDelete("passA_powSpectrum.bmp");
	}

	@Test
	public void eachFilterPanelFiltersSavesAndHandsOver() throws Exception {
		Drop.files(_pad, Drop.image("passB", 64, 48));
		double[][] spectrum = copy(Filterpanel._fourierPad.getImage());
		String[] names = { "_lowPass", "_highPass", "_bandStop", "_bandPass" };
		// Selecting each panel in turn must deselect and hide the one before, so only one filter
		// is active at a time.
		for (int i = 1; i <= 4; i++) {
			LowPasspanel p = (LowPasspanel) panel(i);
			p._checkb.setSelected(true);
			assertTrue(p._slider.isVisible());
			assertTrue(Filterpanel._filteredPad.isVisible());
			if (i > 1) {
				assertFalse(panel(i - 1)._checkb.isSelected());
				assertFalse(panel(i - 1)._slider.isVisible());
			}
			double[][] pic = copy(Filterpanel._filteredPad.getImage());
			double[][] spec = copy(Filterpanel._fourierPad.getImage());
			p._slider.setValue(9);
			assertChanged(pic, Filterpanel._filteredPad.getImage());
			assertChanged(spec, Filterpanel._fourierPad.getImage());
			// Panel 4 is also a BandStoppanel (the cast in the next test relies on it), so both
			// band panels get their bandwidth slider tried.
			if (p instanceof BandStoppanel) {
				pic = copy(Filterpanel._filteredPad.getImage());
				((BandStoppanel) p)._bandwidthSL.setValue(4 + i);
				assertChanged(pic, Filterpanel._filteredPad.getImage());
			}
			for (JCheckBox box : new JCheckBox[] { p._isEllipseCH, p._autocontrastCH, p._autocontrastCH, p._preventBitValOverflowCH }) {
				pic = copy(Filterpanel._filteredPad.getImage());
				box.doClick(0);
				assertChanged(pic, Filterpanel._filteredPad.getImage());
			}
			p._saveBut.doClick(0);
			// For example, i = 3 expects "passB_bandStop.bmp".
			assertSavedAndDelete("passB" + names[i - 1] + ".bmp");
		}
		panel(4)._checkb.setSelected(false);
		assertFalse(panel(4)._slider.isVisible());
		// With no filter selected, the spectrum must equal exactly the one taken right after the
		// drop.
		assertTrue(Arrays.deepEquals(spectrum, Filterpanel._fourierPad.getImage()));
	}

	@Test
	public void bandPassKeepsItsResultWhenItsSliderGetsTheFocus() throws Exception {
		Drop.files(_pad, Drop.image("passC", 64, 48));
		BandStoppanel p = (BandStoppanel) panel(4);
		p._checkb.setSelected(true);
		p._slider.setValue(12);
		p._bandwidthSL.setValue(8);
		double[][] pic = copy(Filterpanel._filteredPad.getImage());
		// Calls the listeners directly, so the test does not depend on the window really getting
		// focus.
		for (FocusListener l : p._slider.getFocusListeners())
			l.focusGained(new FocusEvent(p._slider, FocusEvent.FOCUS_GAINED));
		assertTrue(Arrays.deepEquals(pic, Filterpanel._filteredPad.getImage()));
		p._checkb.setSelected(false);
	}

	@Test
	public void aDropOfTwoFilesIsIgnoredAndANewDropReplacesTheWindows() throws Exception {
		File d = Drop.image("passD", 32, 32);
		Drop.files(_pad, d);
		ImagePad spectrum = Filterpanel._fourierPad;
		Drop.files(_pad, d, Drop.image("passE", 32, 32));
		// Dropping two files leaves the same spectrum pad in place.
		assertSame(spectrum, Filterpanel._fourierPad);
		Drop.files(_pad, d);
		assertNotSame(spectrum, Filterpanel._fourierPad);
		// A fresh single drop replaces the pad, and the old one is no longer displayable.
		assertFalse(spectrum.isDisplayable());
	}
}
