package de.talnolor.utils;

/**
 * Colour helpers for drawn graphs.
 */
public final class GraphicUtils {

	private GraphicUtils() {
	}

	/** The lighter fill variant of a colour: the same colour at 40 % opacity. */
	public static int getFillColor(int color) {
		return (color & 0x00FFFFFF) | 0x66000000;
	}
}
