/*
 * Handles events of a ConnectionLoader's id-based refresh. A result goes to the loader's listener,
 * wrapped as a one-entry result. A request error switches the loader to its name search, and any
 * other error reports failure.
 */
package de.talnolor.notification.refresh;

import de.talnolor.app.ErrorInfo;
import de.talnolor.data.Connection;
import de.talnolor.data.ConnectionGroups;
import de.talnolor.data.request.RequestError;
import de.talnolor.data.request.connection.SearchEventAdapter;

/**
 * Receives the connection loaded by its search id. On a request error it falls back
 * to the name-based search.
 */
class ConnectionCallback extends SearchEventAdapter {
    final ConnectionLoader owner;

    ConnectionCallback(ConnectionLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onSearchResult(Connection connection, ConnectionGroups connections) {
        if (owner.listener != null) {
            // Detaching first keeps later events on the shared session from reaching this handler.
            owner.request.removeListener(owner.searchCallback);
            owner.listener.onLoaded(connection, new SingleConnectionResult(owner, connection, owner.origin), owner.request);
        }
    }

    @Override
    public void onRequestError(RequestError error) {
        owner.request.removeListener(owner.searchCallback);
        owner.searchByName();
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        owner.notifyFailure();
    }
}
