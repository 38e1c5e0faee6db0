/*
 * Toggles orbit display and sets the view's toggle from the model's flag. Nothing is recalculated,
 * because the mouse-move handler draws the orbit of the point under the mouse.
 */
package dek.color;

import java.awt.event.ActionEvent;

import javax.swing.Icon;

/** "Toggle Calculate Orbit" */
class MandelViewClosure9 extends MandelViewClosure {
	public MandelViewClosure9(Mandel.View view, String name, Icon icon, String description, int keyCode, int modifiers) {
		super(view, name, icon, description, keyCode, modifiers);
	}

	public void actionPerformed(ActionEvent e) {
		Mandel.Model model = Mandel.View._model;
		model.setOrbit(!model.isOrbitset());
		_view._calculateOrbit.setSelected(model.isOrbitset());
	}
}
