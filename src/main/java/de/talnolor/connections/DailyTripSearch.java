package de.talnolor.connections;

import de.talnolor.data.Connection;

/**
 * The search of the trip the user makes every day.
 */
public class DailyTripSearch {

	private static final DailyTripSearch INSTANCE = new DailyTripSearch();

	private ConnectionEntry entry;

	public static DailyTripSearch getInstance() {
		return INSTANCE;
	}

	public synchronized ConnectionEntry getEntry() {
		return entry;
	}

	public synchronized void setEntry(ConnectionEntry entry) {
		this.entry = entry;
	}

	/** Whether the connection runs on the relation of the daily trip. */
	public synchronized boolean matches(Connection connection) {
		return entry != null && entry.key != null && entry.key.equals(new ConnectionEntry(null, connection, null, null).key);
	}
}
