package dek.color;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** Enter in the iteration depth field recalculates with the new depth */
class MandelParameterFrameClosure2 extends KeyAdapter {
	private final Mandel.ParameterFrame _frame;

	public MandelParameterFrameClosure2(Mandel.ParameterFrame frame) {
		_frame = frame;
	}

	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ENTER) _frame._model.calc();
	}
}
