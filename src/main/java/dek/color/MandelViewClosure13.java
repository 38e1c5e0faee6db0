/*
 * Toggles whether the orbit start stays constant, then sets the view's toggle from the model's
 * flag so that menu and model agree.
 */
package dek.color;

import java.awt.event.ActionEvent;

import javax.swing.Icon;

/** "Orbitstart constant": freezes the orbit start */
class MandelViewClosure13 extends MandelViewClosure {
	public MandelViewClosure13(Mandel.View view, String name, Icon icon, String description, int keyCode, int modifiers) {
		super(view, name, icon, description, keyCode, modifiers);
	}

	public void actionPerformed(ActionEvent e) {
		Mandel.Model model = Mandel.View._model;
		model.setOrbitConstant(!model.isOrbitConstant());
		_view._setOrbitConstant.setSelected(model.isOrbitConstant());
	}
}
