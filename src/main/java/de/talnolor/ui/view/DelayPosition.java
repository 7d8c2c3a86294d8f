/*
 * Places a delay can be shown, each with a fixed integer code. fromCode searches values() and
 * throws IllegalArgumentException for an unknown code.
 */
package de.talnolor.ui.view;

public enum DelayPosition {

	SAME_LINE(0), NEW_LINE(1), AUTO(2);

	private final int code;

	private DelayPosition(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	public static DelayPosition fromCode(int code) {

		for (DelayPosition pos : DelayPosition.values()) {
			if (pos.getCode() == code) {
				return pos;
			}
		}
		throw new IllegalArgumentException("Invalid DelayPosition! ID was "
				+ code);
	}

}
