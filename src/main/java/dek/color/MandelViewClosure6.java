/*
 * Toggles the inverse-iteration Julia overlay and sets the view's toggle from the flag the model
 * reports. No recalculation starts here, because the mouse-move handler draws this overlay.
 */
package dek.color;

import java.awt.event.ActionEvent;

import javax.swing.Icon;

/** "calc InverseJulia": toggles the Julia set by inverse iteration */
class MandelViewClosure6 extends MandelViewClosure {
	public MandelViewClosure6(Mandel.View view, String name, Icon icon, String description, int keyCode, int modifiers) {
		super(view, name, icon, description, keyCode, modifiers);
	}

	public void actionPerformed(ActionEvent e) {
		Mandel.Model model = Mandel.View._model;
		model.setJuliaInverse(!model.isJuliaInverseset());
		_view._calculateInverseJulia.setSelected(model.isJuliaInverseset());
	}
}
