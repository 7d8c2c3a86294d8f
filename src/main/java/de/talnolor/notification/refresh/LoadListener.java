package de.talnolor.notification.refresh;

import de.talnolor.data.Connection;
import de.talnolor.data.ConnectionGroups;
import de.talnolor.data.request.connection.SearchSession;

/**
 * Receives the connection a ConnectionLoader loaded again, or hears that it could not be loaded.
 */
public interface LoadListener {

    void onLoaded(Connection connection, ConnectionGroups groups, SearchSession search);

    void onLoadFailed();
}
