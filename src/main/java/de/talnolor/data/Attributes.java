package de.talnolor.data;

/**
 * A read-only list of values.
 */
public interface Attributes<T> extends Iterable<T> {

	int size();

	T get(int index);
}
