package de.talnolor.data;

/**
 * A seat reservation, stored as its data string.
 */
public interface Reservation {

	String getData();
}
