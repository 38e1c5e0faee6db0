package dek.color;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.ActionEvent;

import javax.swing.Icon;

import de.kandid.ui.Action;

/** "Recalc": calculates the image again; the other actions of the view build on it */
class MandelViewClosure extends Action {
	final Mandel.View _view;

	public MandelViewClosure(Mandel.View view, String name, Icon icon, String description, int keyCode, int modifiers) {
		super(name, icon, description, keyCode, modifiers);
		_view = view;
	}

	public void actionPerformed(ActionEvent e) {
		Mandel.View._model.calc();
	}

	/** the text on the clipboard */
	static String clipboard() {
		try {
			return (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
		} catch (Exception ex) {
			throw new IllegalStateException("no text on the clipboard", ex);
		}
	}

	/** the complex numbers on the clipboard, separated by , or ; */
	static C[] clipboardPoints() {
		String[] parts = clipboard().trim().split("[,;]");
		C[] points = new C[parts.length];
		for (int i = 0; i < parts.length; i++)
			points[i] = new C(parts[i].trim());
		return points;
	}

	/** draws the points on the picture, numbered when "enumerate points" is on */
	void plot(C[] points, Color color) {
		Graphics2D g = _view._image.createGraphics();
		g.setColor(color);
		for (int i = 0; i < points.length; i++) {
			Point p = Mandel.View._model.complexPointToGraphicsPoint(points[i]);
			g.fillOval(p.x - 2, p.y - 2, 5, 5);
			if (Mandel.View._model._enumeratePoints) g.drawString(String.valueOf(i), p.x + 4, p.y - 4);
		}
		g.dispose();
		_view.repaint();
	}
}
