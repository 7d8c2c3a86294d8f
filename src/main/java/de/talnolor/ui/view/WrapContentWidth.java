/*
 * Width modes, each with a fixed integer code. fromCode searches values() in order and throws
 * IllegalArgumentException naming the code when none matches.
 */
package de.talnolor.ui.view;

public enum WrapContentWidth {
	NORMAL(0), MAX_REAL_TIME(1), MAX_APPROX_REAL_TIME(2);

	private final int code;

	private WrapContentWidth(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	public static WrapContentWidth fromCode(int code) {

		for (WrapContentWidth wrapMode : WrapContentWidth.values()) {
			if (wrapMode.getCode() == code) {
				return wrapMode;
			}
		}
		throw new IllegalArgumentException(
				"Invalid WrapContentWidth! ID was " + code);
	}
}
