package de.talnolor.utils;

/**
 * Something that has a readable description, e.g. for a summary line or a screen reader.
 */
public interface Describable {

	String getDescription();
}
