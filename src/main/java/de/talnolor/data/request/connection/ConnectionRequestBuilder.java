package de.talnolor.data.request.connection;

import de.talnolor.storage.PreferenceManager;

/**
 * Holds the connection request being edited; build hands it out, at first a new one with the options last set
 * (the product selection, kept in the preference store "connectionoptions").
 */
public class ConnectionRequestBuilder {

	private static final String OPTIONS = "connectionoptions";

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
			request.setProducts(PreferenceManager.getStore(OPTIONS).get("products"));
		}
		return request;
	}

	/** Takes the request; its options become those of the requests built next. */
	public void setRequest(ConnectionRequest request) {
		this.request = request;
		PreferenceManager.getStore(OPTIONS).put("products", request.getProducts());
	}
}
