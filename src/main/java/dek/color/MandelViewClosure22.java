/*
 * Shows the view's popup menu at the mouse. Both press and release are checked because platforms
 * differ in which event reports the popup trigger.
 */
package dek.color;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** the context menu at the mouse */
class MandelViewClosure22 extends MouseAdapter {
	private final Mandel.View _view;

	public MandelViewClosure22(Mandel.View view) {
		_view = view;
	}

	public void mousePressed(MouseEvent e) {
		mouseReleased(e);
	}

	public void mouseReleased(MouseEvent e) {
		if (e.isPopupTrigger()) _view._popupPane.show(_view, e.getX(), e.getY());
	}
}
