package de.talnolor.data;

/**
 * One value of an {@link Attributes} list as a list row holds it. Entries are equal when their values are.
 */
public class AttributeEntry<T> {

	private final T value;

	public AttributeEntry(T value) {
		this.value = value;
	}

	public T getValue() {
		return value;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof AttributeEntry)) {
			return false;
		}
		Object otherValue = ((AttributeEntry<?>) other).value;
		return value == null ? otherValue == null : value.equals(otherValue);
	}

	@Override
	public int hashCode() {
		return value == null ? 0 : value.hashCode();
	}
}
