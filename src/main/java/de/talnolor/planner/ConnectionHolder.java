/*
 * Adapts a fixed ConnectionRequest and a Screen to ConnectionProvider. Reads return the request
 * given at construction, while writes are not stored here but are handed on to the screen, which
 * must be a ConnectionView2 or the cast fails.
 */
package de.talnolor.planner;

import de.talnolor.data.request.SearchRequest;
import de.talnolor.data.request.connection.ConnectionProvider;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.home.screen.ConnectionView2;
import de.talnolor.nav.Screen;

class ConnectionHolder implements ConnectionProvider {

    final StationListTask owner;
    final ConnectionRequest connection;
    final Screen view;

    ConnectionHolder(StationListTask owner, ConnectionRequest connection, Screen view) {
        this.owner = owner;
        this.connection = connection;
        this.view = view;
    }

    @Override
    public SearchRequest getRequest() {
        return getConnection();
    }

    public ConnectionRequest getConnection() {
        return connection;
    }

    /**
     * The held request is not replaced, so getConnection keeps returning the constructor's
     * request; the screen applies the new one with both flags false.
     */
    @Override
    public void setConnection(ConnectionRequest request) {
        ((ConnectionView2) view).applyRequest(request, false, false);
    }
}
