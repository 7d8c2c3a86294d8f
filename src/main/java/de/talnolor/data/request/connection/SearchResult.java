/*
 * Serves one request's found connections as ConnectionGroups from a private list. sortBy reorders
 * that list in place, so an index passed to getConnection refers to the latest order. Earlier and
 * later are offered whenever any connection exists. The error, SOT info and messages are always
 * empty, and the result always reports itself complete.
 */
package de.talnolor.data.request.connection;

import de.talnolor.data.Connection;
import de.talnolor.data.ConnectionGroups;
import de.talnolor.data.DateTime;
import de.talnolor.data.Message2;
import de.talnolor.data.SotInfo;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.request.RequestError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The connections a {@link SearchSession} has found so far for its request.
 */
class SearchResult implements ConnectionGroups {

	private final ConnectionRequest request;
	private final List<Connection> connections;
	/**
	 * Set once when the result is built and returned by getTime.
	 */
	private final DateTime time = new DateTime();

	SearchResult(ConnectionRequest request, List<Connection> connections) {
		this.request = request;
		// Copied so that sorting does not reorder the caller's list. The Connection objects
		// themselves are shared.
		this.connections = new ArrayList<>(connections);
	}

	@Override
	public int getCount() {
		return connections.size();
	}

	@Override
	public Connection getConnection(int index) {
		return connections.get(index);
	}

	/** Orders by departure or arrival (day, then time), duration or number of changes; equal ones keep the found order. */
	@Override
	public void sortBy(final TalnolorDataTypes.ConnectionSortMode sortMode) {
		Collections.sort(connections, new Comparator<Connection>() {
			@Override
			public int compare(Connection a, Connection b) {
				switch (sortMode) {
					case ARRIVAL:
						return Long.compare(arrival(a), arrival(b));
					case DURATION:
						return Integer.compare(a.getDuration(), b.getDuration());
					case CHANGES:
						return Integer.compare(a.getChangeCount(), b.getChangeCount());
					// Any mode not named above sorts by departure.
					default:
						return Long.compare(departure(a), departure(b));
				}
			}
		});
	}

	private static long arrival(Connection connection) {
		// Combines the departure date's day number with the arrival stop's time and compares the
		// resulting milliseconds.
		return new DateTime(connection.getDepartureDate().getDayNumber(), connection.getArrivalStop().getArrivalTime()).getMillis();
	}

	private static long departure(Connection connection) {
		return new DateTime(connection.getDepartureDate().getDayNumber(), connection.getDepartureStop().getDepartureTime()).getMillis();
	}

	@Override
	public ConnectionRequest getRequest() {
		return request;
	}

	@Override
	public boolean hasEarlier() {
		// True for any non-empty result. An empty result offers neither earlier nor later
		// connections.
		return !connections.isEmpty();
	}

	@Override
	public boolean hasLater() {
		return !connections.isEmpty();
	}

	@Override
	public Connection getFirstConnection() {
		// Null when nothing was found.
		return connections.isEmpty() ? null : connections.get(0);
	}

	@Override
	public Connection getLastConnection() {
		// After sortBy this is the last element in the current order, not necessarily the latest
		// departure.
		return connections.isEmpty() ? null : connections.get(connections.size() - 1);
	}

	@Override
	public RequestError getError() {
		return null;
	}

	@Override
	public DateTime getTime() {
		return time;
	}

	@Override
	public boolean isComplete() {
		return true;
	}

	@Override
	public SotInfo getSotInfo() {
		return null;
	}

	@Override
	public int getMessageCount() {
		return 0;
	}

	@Override
	public Message2 getMessage(int index) {
		return null;
	}
}
