package de.talnolor.data;

/**
 * Names a connection or journey to load again, e.g. the one an alert subscription refers to.
 */
public interface ConnectionSource {

	/** Id under which the server knows the connection or journey. */
	String getId();
}
