/*
 * Turns a left-button drag on the view into a zoom: mousePressed stores the press point and button
 * on the view, and mouseReleased maps both corners to complex numbers through the model, sets the
 * region the view's variableRect builds from them and recalculates.
 */
package dek.color;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;

/** zooms into the rectangle dragged with the left mouse button */
class MandelViewClosure20 extends MouseAdapter {
	private final Mandel.View _view;

	public MandelViewClosure20(Mandel.View view) {
		_view = view;
	}

	public void mousePressed(MouseEvent e) {
		_view._origin = e.getPoint();
		_view._mouseButton = e.getButton();
	}

	public void mouseReleased(MouseEvent e) {
		// A release at the press point, or a drag begun with another button, leaves the region as
		// it is.
		if (_view._mouseButton != MouseEvent.BUTTON1 || e.getPoint().equals(_view._origin)) return;
		Mandel.Model model = Mandel.View._model;
		model.setRegion(_view.variableRect(complex(_view._origin), complex(e.getPoint())));
		model.calc();
	}

	private static Point2D.Double complex(Point p) {
		C c = Mandel.View._model.graphicsPointTocomplexPoint(p);
		return new Point2D.Double(c.Re(), c.Im());
	}
}
