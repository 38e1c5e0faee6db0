/*
 * Reads comma- or semicolon-separated complex numbers from the clipboard and plots them in white
 * on the current picture, without recalculating it.
 */
package dek.color;

import java.awt.Color;
import java.awt.event.ActionEvent;

import javax.swing.Icon;

/** "plot Complexpoints from Clipboard" */
class MandelViewClosure14 extends MandelViewClosure {
	public MandelViewClosure14(Mandel.View view, String name, Icon icon, String description, int keyCode, int modifiers) {
		super(view, name, icon, description, keyCode, modifiers);
	}

	public void actionPerformed(ActionEvent e) {
		plot(clipboardPoints(), Color.white);
	}
}
