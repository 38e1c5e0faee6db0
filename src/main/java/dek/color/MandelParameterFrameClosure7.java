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
		// every field is read before any is set, so a field that is no number changes nothing
		int iterationdepth = Integer.parseInt(_frame._itermaxText.getText().trim());
		double complexNorm = Double.parseDouble(_frame._complexNormText.getText().trim());
		int orbitdepth = Integer.parseInt(_frame._orbitPointsText.getText().trim());
		// The field holds four times the count the model takes: 402 gives 100, as integer division
		// drops the rest.
		int juliaInvPoints = Integer.parseInt(_frame._juliaInvpointsText.getText().trim()) / 4;
		int circlePoints = Integer.parseInt(_frame._circlePointsText.getText().trim());
		int threadCount = Integer.parseInt(_frame._threads.getText().trim());
		// _mySelf is true exactly while this frame's own values go into the model.
		_frame._mySelf = true;
		model.setIterationdepth(iterationdepth);
		model.setComplexNorm(complexNorm);
		model.setOrbitdepth(orbitdepth);
		model.setJuliaInvPoints(juliaInvPoints);
		model.setCirclePoints(circlePoints);
		model.set_threadCount(threadCount);
		_frame._mySelf = false;
		// Calculates only once every value is set, so one button press gives one calculation.
		model.calc();
	}
}
