/*
 * Widens the model's region by a factor of 2 and then recalculates through the base action.
 */
package dek.color;

import java.awt.event.ActionEvent;

import javax.swing.Icon;

/** "zoom out": doubles the region about its centre */
class MandelViewClosure2 extends MandelViewClosure {
	public MandelViewClosure2(Mandel.View view, String name, Icon icon, String description, int keyCode, int modifiers) {
		super(view, name, icon, description, keyCode, modifiers);
	}

	public void actionPerformed(ActionEvent e) {
		Mandel.Model model = Mandel.View._model;
		// The region is scaled before the recalculation, so the new image covers the wider region.
		model.scalePane(2, null);
		super.actionPerformed(e);
	}
}
