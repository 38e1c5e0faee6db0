/*
 * Doubles the iteration depth read from the model, so 500 becomes 1000, then recalculates through
 * the base action so that the new depth takes effect.
 */
package dek.color;

import java.awt.event.ActionEvent;

import javax.swing.Icon;

/** "double iterationdepth" */
class MandelViewClosure3 extends MandelViewClosure {
	public MandelViewClosure3(Mandel.View view, String name, Icon icon, String description, int keyCode, int modifiers) {
		super(view, name, icon, description, keyCode, modifiers);
	}

	public void actionPerformed(ActionEvent e) {
		Mandel.Model model = Mandel.View._model;
		model.setIterationdepth(2 * model.getIterationdepth());
		super.actionPerformed(e);
	}
}
