/*
 * Resets the model to its start parameters, then lets the base action recalculate. calc must run
 * after initialize to see the reset values.
 */
package dek.color;

import java.awt.event.ActionEvent;

import javax.swing.Icon;

/** "Reset": the start parameters, calculated */
class MandelViewClosure18 extends MandelViewClosure {
	public MandelViewClosure18(Mandel.View view, String name, Icon icon, String description, int keyCode, int modifiers) {
		super(view, name, icon, description, keyCode, modifiers);
	}

	public void actionPerformed(ActionEvent e) {
		Mandel.Model model = Mandel.View._model;
		model.initialize();
		super.actionPerformed(e);
	}
}
