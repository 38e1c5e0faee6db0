package dek.color;

/** Enter in the orbit points field sets them in the model and recalculates */
class MandelParameterFrameClosure4 extends MandelParameterFrameClosure {
	public MandelParameterFrameClosure4(Mandel.ParameterFrame frame) {
		super(frame);
	}

	void set(Mandel.Model model) {
		model.setOrbitdepth(Integer.parseInt(_frame._orbitPointsText.getText().trim()));
		model.calc();
	}
}
