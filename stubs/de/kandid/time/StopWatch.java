package de.kandid.time;

/** Stand-in for de.kandid's StopWatch, which no registry serves: measures the time between start() and stop(). */
public class StopWatch {
	private long _start, _stop;

	public void start() {
		_start = _stop = System.nanoTime();
	}

	public void stop() {
		_stop = System.nanoTime();
	}

	/** the seconds between start() and stop() */
	public String toString() {
		return String.valueOf((_stop - _start) / 1e9);
	}
}
