/*
 * Doubles the complex norm read from the model, so 2.0 becomes 4.0, then recalculates through the
 * base action so that the image uses the new norm.
 */
package dek.color;

import java.awt.event.ActionEvent;

import javax.swing.Icon;

/** "double isoquant": doubles the complex norm */
class MandelViewClosure4 extends MandelViewClosure {
	public MandelViewClosure4(Mandel.View view, String name, Icon icon, String description, int keyCode, int modifiers) {
		super(view, name, icon, description, keyCode, modifiers);
	}

	public void actionPerformed(ActionEvent e) {
		Mandel.Model model = Mandel.View._model;
		model.setComplexNorm(2 * model.getComplexNorm());
		super.actionPerformed(e);
	}
}
