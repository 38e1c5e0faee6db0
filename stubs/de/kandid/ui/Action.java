package de.kandid.ui;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.KeyStroke;

/** Stand-in for de.kandid's Action, which no registry serves: a Swing action with name, icon, tooltip and accelerator. */
public abstract class Action extends AbstractAction {
	public Action(String name, Icon icon, String description, int keyCode, int modifiers) {
		super(name, icon);
		putValue(SHORT_DESCRIPTION, description);
		putValue(ACCELERATOR_KEY, KeyStroke.getKeyStroke(keyCode, modifiers));
	}
}
