package de.talnolor.data;

/**
 * How a product or message is drawn: a named drawable and colours.
 */
public interface Icon {

	String getResource();

	String getBackgroundResource();

	int getForegroundColor();

	int getBackgroundColor();

	int getBorderColor();

	/** Extra text style flags (android.graphics.Typeface styles), 0 for none. */
	int getStyle();

	/** Label text drawn instead of the product name, or null. */
	String getFont();
}
