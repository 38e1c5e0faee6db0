/*
 * Toggles the numbering of orbit points in the model, then sets the view's toggle from the flag
 * the model reports back.
 */
package dek.color;

import java.awt.event.ActionEvent;

import javax.swing.Icon;

/** "enumerate Orbitpoints" */
class MandelViewClosure10 extends MandelViewClosure {
	public MandelViewClosure10(Mandel.View view, String name, Icon icon, String description, int keyCode, int modifiers) {
		super(view, name, icon, description, keyCode, modifiers);
	}

	public void actionPerformed(ActionEvent e) {
		Mandel.Model model = Mandel.View._model;
		model.setenumerateOrbit(!model.isenumerateOrbitset());
		// Reading the flag back from the model keeps the toggle in line with what the model
		// actually kept.
		_view._enumerateOrbitPoints.setSelected(model.isenumerateOrbitset());
	}
}
