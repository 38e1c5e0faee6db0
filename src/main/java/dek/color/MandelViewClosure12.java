/*
 * Puts the points of the model's last computed orbit on the system clipboard as complex numbers
 * separated by semicolons.
 */
package dek.color;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;

import javax.swing.Icon;

/** "copy Orbitpoints to Clipboard": the last orbit, separated by ; */
class MandelViewClosure12 extends MandelViewClosure {
	public MandelViewClosure12(Mandel.View view, String name, Icon icon, String description, int keyCode, int modifiers) {
		super(view, name, icon, description, keyCode, modifiers);
	}

	public void actionPerformed(ActionEvent e) {
		Mandel.Model model = Mandel.View._model;
		StringBuilder s = new StringBuilder();
		for (double[] p : model._mandelorbit)
			s.append(s.length() == 0 ? "" : ";").append(new C(p[0], p[1]));
		StringSelection text = new StringSelection(s.toString());
		// The selection is passed as its own clipboard owner.
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(text, text);
	}
}
