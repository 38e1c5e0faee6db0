/*
 * Handles mouse motion over the view. A drag with the first button draws a white rectangle from
 * the press origin to the mouse. A move shows the complex point in the status bar and draws
 * whichever overlays the model has switched on: the orbit, the inverse-Julia points, and the
 * circle with its iterate.
 */
package dek.color;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

/** rubber band while dragging; on a move the point under the mouse and the overlays that are switched on */
class MandelViewClosure21 implements MouseMotionListener {
	private final Mandel.View _view;

	public MandelViewClosure21(Mandel.View view) {
		_view = view;
	}

	public void mouseDragged(MouseEvent e) {
		if (_view._mouseButton != MouseEvent.BUTTON1) return;
		Graphics g = _view.getGraphics();
		// Both handlers draw straight onto the component graphics, so they repaint the picture
		// first to erase the previous rectangle or overlay.
		_view.paint(g);
		g.setColor(Color.white);
		_view.drawRect(g, _view._origin, e.getPoint());
		g.dispose();
	}

	public void mouseMoved(MouseEvent e) {
		Mandel.Model model = Mandel.View._model;
		Point p = e.getPoint();
		C c = model.graphicsPointTocomplexPoint(p);
		_view._status.setCurrentPoint(c);
		Graphics g = _view.getGraphics();
		_view.paint(g);
		if (model.isOrbitset()) {
			g.setColor(Color.white);
			int[][] orbit = model.getscaledOrbit(c);
			for (int i = 0; i < orbit.length; i++) {
				// Each orbit point becomes a 3x3 square centred on its pixel.
				g.fillRect(orbit[i][0] - 1, orbit[i][1] - 1, 3, 3);
				if (model.isenumerateOrbitset()) g.drawString(String.valueOf(i), orbit[i][0] + 3, orbit[i][1] - 3);
			}
		}
		if (model.isJuliaInverseset()) {
			g.setColor(Color.yellow);
			for (int[][] four : model.calcJuliafromInverse(p))
				for (int[] q : four)
					g.fillRect(q[0], q[1], 1, 1);
		}
		if (model.isCircleiterated()) {
			g.setColor(Color.cyan);
			for (int[] q : model.calcCircle(p))
				g.fillRect(q[0], q[1], 1, 1);
			g.setColor(Color.magenta);
			for (int[] q : model.iterateCircle(p))
				g.fillRect(q[0], q[1], 1, 1);
		}
		g.dispose();
	}
}
