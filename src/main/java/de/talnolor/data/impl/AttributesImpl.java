/*
 * Keeps its own copy of the given list, so later changes to the caller's list do not show here. A
 * null list throws at construction.
 */
package de.talnolor.data.impl;

import de.talnolor.data.Attributes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Attributes held in a list.
 */
public class AttributesImpl<T> implements Attributes<T> {

	private final List<T> values;

	public AttributesImpl(List<T> values) {
		this.values = new ArrayList<>(values);
	}

	@Override
	public int size() {
		return values.size();
	}

	@Override
	public T get(int index) {
		return values.get(index);
	}

	@Override
	public Iterator<T> iterator() {
		// The iterator is read-only: its remove throws instead of changing the values.
		return Collections.unmodifiableList(values).iterator();
	}
}
