/*
 * Parses the clipboard text as one complex number and makes it the model's orbit start.
 * clipboard() throws IllegalStateException when there is no text, and no recalculation is started.
 */
package dek.color;

import java.awt.event.ActionEvent;

import javax.swing.Icon;

/** "set Orbitstart from Clipboard" */
class MandelViewClosure11 extends MandelViewClosure {
	public MandelViewClosure11(Mandel.View view, String name, Icon icon, String description, int keyCode, int modifiers) {
		super(view, name, icon, description, keyCode, modifiers);
	}

	public void actionPerformed(ActionEvent e) {
		Mandel.Model model = Mandel.View._model;
		model.setOrbitStartPoint(new C(clipboard()));
	}
}
