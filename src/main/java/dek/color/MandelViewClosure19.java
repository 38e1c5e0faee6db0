/*
 * Ends the whole JVM at once with status 0, without disposing windows or asking for confirmation.
 */
package dek.color;

import java.awt.event.ActionEvent;

import javax.swing.Icon;

/** "Close": ends the program */
class MandelViewClosure19 extends MandelViewClosure {
	public MandelViewClosure19(Mandel.View view, String name, Icon icon, String description, int keyCode, int modifiers) {
		super(view, name, icon, description, keyCode, modifiers);
	}

	public void actionPerformed(ActionEvent e) {
		System.exit(0);
	}
}
