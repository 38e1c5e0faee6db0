package dek.color;

/** Enter in the inverse Julia points field (it shows four times the count) sets a quarter in the model and recalculates */
class MandelParameterFrameClosure5 extends MandelParameterFrameClosure {
	public MandelParameterFrameClosure5(Mandel.ParameterFrame frame) {
		super(frame);
	}

	void set(Mandel.Model model) {
		model.setJuliaInvPoints(Integer.parseInt(_frame._juliaInvpointsText.getText().trim()) / 4);
		model.calc();
	}
}
