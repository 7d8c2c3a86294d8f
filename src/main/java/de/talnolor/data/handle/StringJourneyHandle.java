package de.talnolor.data.handle;

import de.talnolor.data.JourneyHandle;

/**
 * A journey handle restored from its stored data string.
 */
public class StringJourneyHandle implements JourneyHandle {

	private final String data;

	public StringJourneyHandle(String data) {
		this.data = data;
	}

	@Override
	public String getData() {
		return data;
	}
}
