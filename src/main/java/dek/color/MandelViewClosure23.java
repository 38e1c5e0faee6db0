package dek.color;

import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/** a resized view gets a picture of its own size, so that picture pixels and mouse points agree */
class MandelViewClosure23 extends ComponentAdapter {
	private final Mandel.View _view;

	public MandelViewClosure23(Mandel.View view) {
		_view = view;
	}

	public void componentResized(ComponentEvent e) {
		if (_view.getWidth() <= 0 || _view.getHeight() <= 0) return;
		Mandel.View._model.setResolution(new Dimension(_view.getWidth(), _view.getHeight()));
		Mandel.View._model.calc();
	}
}
