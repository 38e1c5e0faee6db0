package dek.color;

/** Enter in the complex norm field sets it in the model and recalculates */
class MandelParameterFrameClosure3 extends MandelParameterFrameClosure {
	public MandelParameterFrameClosure3(Mandel.ParameterFrame frame) {
		super(frame);
	}

	void set(Mandel.Model model) {
		model.setComplexNorm(Double.parseDouble(_frame._complexNormText.getText().trim()));
		model.calc();
	}
}
