package dek.color;

/** Enter in the circle points field sets them in the model and recalculates */
class MandelParameterFrameClosure6 extends MandelParameterFrameClosure {
	public MandelParameterFrameClosure6(Mandel.ParameterFrame frame) {
		super(frame);
	}

	void set(Mandel.Model model) {
		model.setCirclePoints(Integer.parseInt(_frame._circlePointsText.getText().trim()));
		model.calc();
	}
}
