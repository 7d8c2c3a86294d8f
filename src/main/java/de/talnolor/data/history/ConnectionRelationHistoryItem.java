package de.talnolor.data.history;

import de.talnolor.data.request.connection.ConnectionRequest;

/**
 * A start and target searched together, kept as a search without time.
 */
public class ConnectionRelationHistoryItem extends ConnectionRequestHistoryItem {

	public ConnectionRelationHistoryItem(ConnectionRequest request) {
		super(request);
	}
}
