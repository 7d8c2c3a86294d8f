package de.talnolor.connections;

import de.talnolor.data.Connection;
import de.talnolor.data.DateTime;
import de.talnolor.data.Location;
import de.talnolor.data.request.connection.ConnectionRequest;

/**
 * A connection search with what it found. Its key names the relation (origin and destination), so a connection
 * finds the search that leads to it.
 */
public class ConnectionEntry {

	public final String id;
	public final Connection connection;
	public final ConnectionRequest request;
	public final DateTime searchTime;
	public final String key;

	public ConnectionEntry(String id, Connection connection, ConnectionRequest request, DateTime searchTime) {
		this.id = id;
		this.connection = connection;
		this.request = request;
		this.searchTime = searchTime;
		if (connection != null) {
			key = connection.getOriginName() + "\n" + connection.getDestinationName();
		} else if (request != null) {
			key = nameOf(request.getStart()) + "\n" + nameOf(request.getTarget());
		} else {
			key = null;
		}
	}

	private static String nameOf(Location location) {
		return location != null ? location.getName() : null;
	}
}
