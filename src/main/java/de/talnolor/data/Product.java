package de.talnolor.data;

/**
 * A line or product serving a station: its names, product class and icon.
 */
public interface Product {

	String getName();

	String getShortName();

	String getLongName();

	String getLineName();

	String getCategory();

	/** Bit of the product class (one bit set). */
	int getProductClass();

	Icon getIcon();

	/** The line's disruption and punctuality state, or null when it is not known. */
	default LineStatus getLineStatus() {
		return null;
	}
}
