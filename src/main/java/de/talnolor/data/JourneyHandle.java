package de.talnolor.data;

/**
 * Identifies a journey on the server, stored as its data string.
 */
public interface JourneyHandle {

	String getData();
}
