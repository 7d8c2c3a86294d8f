package de.talnolor.data.history;

import de.talnolor.data.request.connection.ConnectionRequest;

/**
 * A connection search in the history.
 */
public class ConnectionRequestHistoryItem extends HistoryItem {

	private final ConnectionRequest request;

	public ConnectionRequestHistoryItem(ConnectionRequest request) {
		this.request = request;
	}

	public ConnectionRequest getRequest() {
		return request;
	}

	/** Whether the search was for a given time (else for "now"). */
	public boolean hasTime() {
		return request.getDateTime() != null;
	}

	@Override
	public String getData() {
		return request.getRequestParams();
	}
}
