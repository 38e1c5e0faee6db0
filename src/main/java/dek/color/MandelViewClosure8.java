package dek.color;

import java.awt.event.ActionEvent;

import javax.swing.Icon;

/** "calculate Julia from Clipboard": the Julia set of the complex number on the clipboard */
class MandelViewClosure8 extends MandelViewClosure {
	public MandelViewClosure8(Mandel.View view, String name, Icon icon, String description, int keyCode, int modifiers) {
		super(view, name, icon, description, keyCode, modifiers);
	}

	public void actionPerformed(ActionEvent e) {
		Mandel.Model model = Mandel.View._model;
		model.setJuliaC(new C(clipboard()));
		model.setJulia(true);
		_view._calculateJulia.setSelected(true);
		super.actionPerformed(e);
	}
}
