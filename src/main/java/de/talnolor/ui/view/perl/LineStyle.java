package de.talnolor.ui.view.perl;

/**
 * Style of the route line above or below a stop; WALK_DEFAULT follows the walk-line setting. Values match the XML attribute of PerlView.
 */
public enum LineStyle {
	NONE(0),
	SOLID(1),
	DOTTED(2),
	WALK_DEFAULT(3);

	private final int value;

	LineStyle(int value) {
	    this.value = value;
	}

	public int getValue() {
	    return value;
	}

	public static LineStyle fromValue(int value) {
	    for (LineStyle style : values()) {
	        if (style.value == value) return style;
	    }
	    return NONE;
	}
}
