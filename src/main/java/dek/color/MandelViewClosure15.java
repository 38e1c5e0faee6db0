/*
 * Treats the clipboard points as one complex sequence, applies a forward FFT of the same length,
 * and plots the transformed values in green.
 */
package dek.color;

import java.awt.Color;
import java.awt.event.ActionEvent;

import javax.swing.Icon;

import edu.emory.mathcs.jtransforms.fft.DoubleFFT_1D;

/** "convert Complexpoints to FFT-points (green)": the discrete Fourier transform of the clipboard points */
class MandelViewClosure15 extends MandelViewClosure {
	public MandelViewClosure15(Mandel.View view, String name, Icon icon, String description, int keyCode, int modifiers) {
		super(view, name, icon, description, keyCode, modifiers);
	}

	public void actionPerformed(ActionEvent e) {
		C[] points = clipboardPoints();
		// JTransforms expects interleaved data, with the real part at an even index and the
		// imaginary part at the next odd index.
		double[] a = new double[2 * points.length];
		for (int i = 0; i < points.length; i++) {
			a[2 * i] = points[i].Re();
			a[2 * i + 1] = points[i].Im();
		}
		// The transform works in place and is unnormalized: the points 1 and 3 become 4 and -2.
		new DoubleFFT_1D(points.length).complexForward(a);
		for (int i = 0; i < points.length; i++)
			points[i] = new C(a[2 * i], a[2 * i + 1]);
		plot(points, Color.green);
	}
}
