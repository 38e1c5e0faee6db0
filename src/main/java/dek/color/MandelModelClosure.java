package dek.color;

/** worker thread of Mandel.Model.calc(): takes the next 10 columns until none is left */
class MandelModelClosure implements Runnable {
	private final Mandel.Model _model;
	/** next free column, shared by all threads */
	private final int[] _current;

	public MandelModelClosure(Mandel.Model model, int[] current) {
		_model = model;
		_current = current;
	}

	public void run() {
		final int width = _model._resolution.width;
		final int height = _model._resolution.height;
		while (true) {
			int start;
			synchronized (_current) {
				start = _current[0];
				_current[0] += 10;
			}
			if (start >= width) return;
			for (int x = start; x < Math.min(start + 10, width); x++)
				for (int y = 0; y < height; y++)
					_model._result[y * width + x] = _model.depth(x, y);
		}
	}
}
