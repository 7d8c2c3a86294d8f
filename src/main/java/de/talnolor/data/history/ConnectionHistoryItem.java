/*
 * Wraps a connection for the stored-connections list, which writes it as JSON from getData and
 * rebuilds it from that text, and finds it through equals, which compares the connections
 * themselves rather than their text.
 */
package de.talnolor.data.history;

import de.talnolor.data.Connection;
import de.talnolor.data.DateTime;
import de.talnolor.data.adapter.ConnectionJsonConverter;

/**
 * A connection the user stored.
 */
public class ConnectionHistoryItem extends HistoryItem {

	private final Connection connection;

	public ConnectionHistoryItem(Connection connection) {
		this.connection = connection;
	}

	public Connection getConnection() {
		return connection;
	}

	/** Whether the connection has arrived already. */
	public boolean isExpired() {
		// The day comes from the departure date and the clock time from the arrival stop; the
		// result is compared with the current time in milliseconds.
		DateTime arrival = new DateTime(connection.getDepartureDate().getDayNumber(), connection.getArrivalStop().getArrivalTime());
		return arrival.getMillis() < new DateTime().getMillis();
	}

	@Override
	public String getData() {
		return ConnectionJsonConverter.toJson(connection);
	}

	/** Stored connections are the same when their checksums are. */
	@Override
	public boolean equals(Object other) {
		return other instanceof ConnectionHistoryItem && connection.equals(((ConnectionHistoryItem) other).connection);
	}

	@Override
	public int hashCode() {
		return String.valueOf(connection.getChecksum()).hashCode();
	}
}
