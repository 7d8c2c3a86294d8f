/*
 * Uses the wrapped builder as the only store of state. setConnection loads a request into the
 * builder, and every getConnection or getRequest call runs build() on it, so reads reflect the
 * latest setRequest.
 */
package de.talnolor.planner;

import de.talnolor.data.request.SearchRequest;
import de.talnolor.data.request.connection.ConnectionProvider;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.request.connection.ConnectionRequestBuilder;

/**
 * Delivers the request of a ConnectionRequestBuilder as a ConnectionProvider.
 */
public class ConnectionWrapper implements ConnectionProvider
{
    private final ConnectionRequestBuilder connectionBuilder;

    @Override
    public SearchRequest getRequest ()
    {
        return getConnection ();
    }

    public ConnectionWrapper (ConnectionRequestBuilder connectionBuilder)
    {
        this.connectionBuilder = connectionBuilder;
    }

    /**
     * Builds on each call rather than caching, so a setConnection between two reads is seen by the
     * second one.
     */
    public ConnectionRequest getConnection ()
    {
        return connectionBuilder.build ();
    }

    @Override
    public void setConnection (ConnectionRequest connection)
    {
        connectionBuilder.setRequest (connection);
    }
}
