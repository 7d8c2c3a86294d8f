package de.talnolor.data.convert;

import de.talnolor.data.ConnectionSource;

/**
 * A connection or journey named by its server id alone.
 */
public class ConnectionSourceById implements ConnectionSource {

	private final String id;

	public ConnectionSourceById(String id) {
		this.id = id;
	}

	@Override
	public String getId() {
		return id;
	}
}
