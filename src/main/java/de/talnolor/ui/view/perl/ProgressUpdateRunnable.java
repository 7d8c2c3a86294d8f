package de.talnolor.ui.view.perl;

/**
 * Redraws a PerlView on the UI thread after its painter changed.
 */
class ProgressUpdateRunnable implements Runnable {
	private final PerlView view;

	ProgressUpdateRunnable(PerlView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.invalidate();
	}
}
