package dek.color;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/** history panel: a left click steps back, a right click forward; the picture goes to the view, its parameters into the model */
class MandelParameterFrameClosure8 extends MouseAdapter {
	private final Mandel.ParameterFrame _frame;

	public MandelParameterFrameClosure8(Mandel.ParameterFrame frame) {
		_frame = frame;
	}

	public void mouseClicked(MouseEvent e) {
		Mandel.ParameterFrame f = _frame;
		if (f._imax == 0) return;
		f._i = Math.min(f._i, f._imax - 1);
		if (SwingUtilities.isLeftMouseButton(e)) f._i = Math.max(0, f._i - 1);
		else if (SwingUtilities.isRightMouseButton(e)) f._i = Math.min(f._imax - 1, f._i + 1);
		Mandel.Model.Params p = f._archiveModels[f._i];
		Mandel.Model m = f._model;
		// first the setters that tell nobody, then those that update the parameter fields
		m.setOrbit(p._isOrbitSet);
		m.setOrbitConstant(p._isOrbitConstant);
		m.setOrbitStartPoint(p._orbitStart);
		m.setenumerateOrbit(p._enumerateOrbit);
		m.setJulia(p._isJulia);
		m.setJuliaInverse(p._isJuliaInverse);
		m.setJuliaC(p._juliaC);
		m.setCircleiterated(p._isCircleIteration);
		m.setRadiusfaktor(p._radiusFactor);
		m.setCirclePoints(p._circlePoints);
		m._enumeratePoints = p._enumeratePoints;
		m.setRegion(p._region);
		m.setComplexNorm(p._complexNorm);
		m.setIterationdepth(p._iterationdepth);
		m.setOrbitdepth(p._orbitdepth);
		m.setJuliaInvPoints(p._inversePoints);
		f._view._image = f._image[f._i];
		f._view.repaint();
		f.repaint();
	}
}
