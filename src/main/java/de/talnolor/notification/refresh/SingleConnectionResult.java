/*
 * Wraps one loaded connection and the request it came from as a ConnectionGroups, so the loader
 * callbacks can hand a single match to a listener in the same form as a search result. Only the
 * count, the connection and the request carry data; the other members return fixed empty values.
 */
package de.talnolor.notification.refresh;

import de.talnolor.data.Connection;
import de.talnolor.data.ConnectionGroups;
import de.talnolor.data.DateTime;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.Message2;
import de.talnolor.data.SotInfo;
import de.talnolor.data.request.RequestError;
import de.talnolor.data.request.connection.ConnectionRequest;

/**
 * Result holding exactly one {@link Connection} together with its request.
 */
class SingleConnectionResult implements ConnectionGroups {
    final ConnectionLoader owner;
    private final Connection connection;
    private final ConnectionRequest origin;

    SingleConnectionResult(ConnectionLoader owner, Connection connection, ConnectionRequest origin) {
        this.owner = owner;
        this.connection = connection;
        this.origin = origin;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Connection getConnection(int i) {
        // The index is ignored, so every index, including ones beyond the count of 1, yields the
        // same connection.
        return connection;
    }

    /**
     * Sorting a single entry changes nothing, so the call does nothing.
     */
    @Override
    public void sortBy(TalnolorDataTypes.ConnectionSortMode connectionSortMode) {

    }

    @Override
    public ConnectionRequest getRequest() {
        return this.origin;
    }

    @Override
    public boolean hasEarlier() {
        return false;
    }

    @Override
    public boolean hasLater() {
        return false;
    }

    /**
     * Returns null rather than the held connection; callers reach it through getConnection.
     */
    @Override
    public Connection getFirstConnection() {
        return null;
    }

    @Override
    public Connection getLastConnection() {
        return null;
    }

    @Override
    public RequestError getError() {
        return null;
    }

    @Override
    public DateTime getTime() {
        return null;
    }

    @Override
    public boolean isComplete() {
        return false;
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
    public Message2 getMessage(int i) {
        return null;
    }
}
