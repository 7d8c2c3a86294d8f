package de.talnolor.ui.view.perl;

/**
 * Marker drawn at a stop of the route line. Values match the XML attribute of PerlView.
 */
public enum MarkerStyle {
	NONE(0),
	BIG(1),
	SMALL(2),
	GAP(3);

	private final int value;

	MarkerStyle(int value) {
	    this.value = value;
	}

	public int getValue() {
	    return value;
	}

	public static MarkerStyle fromValue(int value) {
	    for (MarkerStyle style : values()) {
	        if (style.value == value) return style;
	    }
	    return NONE;
	}
}
