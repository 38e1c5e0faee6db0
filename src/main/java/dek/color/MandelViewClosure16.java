/*
 * Toggles point numbering by flipping the model field directly. plot reads that field, so only
 * later plots show the change.
 */
package dek.color;

import java.awt.event.ActionEvent;

import javax.swing.Icon;

/** "enumerate points" */
class MandelViewClosure16 extends MandelViewClosure {
	public MandelViewClosure16(Mandel.View view, String name, Icon icon, String description, int keyCode, int modifiers) {
		super(view, name, icon, description, keyCode, modifiers);
	}

	public void actionPerformed(ActionEvent e) {
		Mandel.Model model = Mandel.View._model;
		model._enumeratePoints = !model._enumeratePoints;
		_view._showNumbers.setSelected(model._enumeratePoints);
	}
}
