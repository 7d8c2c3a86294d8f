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
}
