package de.talnolor.utils;

/**
 * The last state a toggle button was switched to.
 */
public final class CheckedState {

	private static final CheckedState INSTANCE = new CheckedState();

	private volatile boolean checked;

	private CheckedState() {
	}

	public static CheckedState getInstance() {
		return INSTANCE;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
