package de.talnolor.data;

/**
 * The price of a section.
 */
public interface PriceInfo {

	int getPrice();

	String getCurrency();
}
