package dek.color;

import java.awt.event.ActionEvent;

import javax.swing.Icon;

/** "iterate Circle": toggles the circle and its image under the iteration */
class MandelViewClosure5 extends MandelViewClosure {
	public MandelViewClosure5(Mandel.View view, String name, Icon icon, String description, int keyCode, int modifiers) {
		super(view, name, icon, description, keyCode, modifiers);
	}

	public void actionPerformed(ActionEvent e) {
		Mandel.Model model = Mandel.View._model;
		model.setCircleiterated(!model.isCircleiterated());
		_view._showCircleIt.setSelected(model.isCircleiterated());
	}
}
