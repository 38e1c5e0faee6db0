package dek.color;

import java.awt.event.ActionEvent;

import javax.swing.Icon;

/** "Julia from mouse / Mandelbrot": the Julia set of the point last under the mouse, or back to the Mandelbrot set */
class MandelViewClosure7 extends MandelViewClosure {
	public MandelViewClosure7(Mandel.View view, String name, Icon icon, String description, int keyCode, int modifiers) {
		super(view, name, icon, description, keyCode, modifiers);
	}

	public void actionPerformed(ActionEvent e) {
		Mandel.Model model = Mandel.View._model;
		C c = _view._status.getCurrentPoint();
		if (!model.isJuliaset()) {
			if (c == null) return;
			model.setJuliaC(c);
		}
		model.setJulia(!model.isJuliaset());
		_view._calculateJulia.setSelected(model.isJuliaset());
		super.actionPerformed(e);
	}
}
