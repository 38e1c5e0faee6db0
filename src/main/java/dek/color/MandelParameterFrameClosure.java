package dek.color;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** Enter in the iteration depth field sets it in the model; the subclasses set their own field the same way */
class MandelParameterFrameClosure extends KeyAdapter {
	final Mandel.ParameterFrame _frame;

	public MandelParameterFrameClosure(Mandel.ParameterFrame frame) {
		_frame = frame;
	}

	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() != KeyEvent.VK_ENTER) return;
		// The finally resets _mySelf even when the text is no number and parseInt throws.
		_frame._mySelf = true;
		try {
			set(_frame._model);
		} finally {
			_frame._mySelf = false;
		}
	}

	/**
	 * Each subclass overrides this to set its own field.
	 */
	void set(Mandel.Model model) {
		model.setIterationdepth(Integer.parseInt(_frame._itermaxText.getText().trim()));
	}
}
