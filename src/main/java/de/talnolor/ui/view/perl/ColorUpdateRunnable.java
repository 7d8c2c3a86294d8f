package de.talnolor.ui.view.perl;

/**
 * Redraws a PerlView on the UI thread after its painter changed.
 */
class ColorUpdateRunnable implements Runnable {
	private final PerlView view;

	ColorUpdateRunnable(PerlView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.invalidate();
	}
}
