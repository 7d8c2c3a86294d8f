package de.talnolor.data.request.connection;

import de.talnolor.data.request.SearchRequest;

/**
 * Hands out the connection request a screen edits and takes a new one.
 */
public interface ConnectionProvider {

	SearchRequest getRequest();

	void setConnection(ConnectionRequest request);
}
