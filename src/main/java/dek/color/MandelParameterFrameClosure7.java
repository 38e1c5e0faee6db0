package dek.color;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** the "calculate" button: takes every field into the model and calculates */
class MandelParameterFrameClosure7 implements ActionListener {
	private final Mandel.ParameterFrame _frame;

	public MandelParameterFrameClosure7(Mandel.ParameterFrame frame) {
		_frame = frame;
	}

	public void actionPerformed(ActionEvent e) {
		Mandel.Model model = _frame._model;
		_frame._mySelf = true;
		model.setIterationdepth(Integer.parseInt(_frame._itermaxText.getText().trim()));
		model.setComplexNorm(Double.parseDouble(_frame._complexNormText.getText().trim()));
		model.setOrbitdepth(Integer.parseInt(_frame._orbitPointsText.getText().trim()));
		model.setJuliaInvPoints(Integer.parseInt(_frame._juliaInvpointsText.getText().trim()) / 4);
		model.setCirclePoints(Integer.parseInt(_frame._circlePointsText.getText().trim()));
		model.set_threadCount(Integer.parseInt(_frame._threads.getText().trim()));
		_frame._mySelf = false;
		model.calc();
	}
}
