package dek.color;

import java.awt.event.ActionEvent;

import javax.swing.Icon;

/** "show Parameterframe": shows the parameter frame again after it was closed */
class MandelViewClosure17 extends MandelViewClosure {
	public MandelViewClosure17(Mandel.View view, String name, Icon icon, String description, int keyCode, int modifiers) {
		super(view, name, icon, description, keyCode, modifiers);
	}

	public void actionPerformed(ActionEvent e) {
		Mandel._paraFrame.setVisible(true);
	}
}
