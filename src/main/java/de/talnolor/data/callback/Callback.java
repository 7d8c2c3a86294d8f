package de.talnolor.data.callback;

/**
 * Told when an operation has finished.
 */
public interface Callback {

	void onComplete();
}
