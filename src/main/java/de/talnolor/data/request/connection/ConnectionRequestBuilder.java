package de.talnolor.data.request.connection;

/**
 * Holds the connection request being edited; build hands it out, a new empty one at first.
 */
public class ConnectionRequestBuilder {

	private final boolean departure;
	private ConnectionRequest request;

	public ConnectionRequestBuilder() {
		this(true);
	}

	/** @param departure whether a new request's time is a departure time */
	public ConnectionRequestBuilder(boolean departure) {
		this.departure = departure;
	}

	public ConnectionRequest build() {
		if (request == null) {
			request = new ConnectionRequest(null, null, null);
			request.setDeparture(departure);
		}
		return request;
	}

	public void setRequest(ConnectionRequest request) {
		this.request = request;
	}
}
