package de.talnolor.data;

/**
 * A read-only list of values.
 */
public interface Attributes<T> extends Iterable<T> {

	int size();

	T get(int index);

	/** The value at the index as a list row holds it. */
	default AttributeEntry<T> getEntry(int index) {
		return new AttributeEntry<T>(get(index));
	}
}
