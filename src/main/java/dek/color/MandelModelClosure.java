package dek.color;

/** worker thread of Mandel.Model.calc(): takes the next columns until none is left */
class MandelModelClosure implements Runnable {
	private final Mandel.Model _model;
	/** next free column, shared by all threads */
	private final int[] _current;
	/** columns taken at a time */
	private final int _colsPerTurn;

	public MandelModelClosure(Mandel.Model model, int[] current, int colsPerTurn) {
		_model = model;
		_current = current;
		_colsPerTurn = colsPerTurn;
	}

	public void run() {
		final int width = _model._resolution.width;
		final int height = _model._resolution.height;
		while (true) {
			int start;
			// Reading and advancing the counter under one lock gives every column to exactly one
			// thread, so no two threads write the same cells of _result.
			synchronized (_current) {
				start = _current[0];
				_current[0] += _colsPerTurn;
			}
			if (start >= width) return;
			// The last turn may be short: width 10 with 4 columns per turn gives 8 and 9 as the
			// last.
			for (int x = start; x < Math.min(start + _colsPerTurn, width); x++)
				for (int y = 0; y < height; y++)
					_model._result[y * width + x] = _model.depth(x, y);
		}
	}
}
