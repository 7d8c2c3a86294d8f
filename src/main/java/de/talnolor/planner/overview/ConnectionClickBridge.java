package de.talnolor.planner.overview;

import de.talnolor.data.Connection;
import de.talnolor.ui.listener.ConnectionItemListener;

/**
 * Hands a tap on a row's view model to the adapter's current item listener, if one is set.
 */
class ConnectionClickBridge implements ConnectionItemListener {

    final ConnectionAdapter adapter;

    ConnectionClickBridge(ConnectionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onConnectionClick(Connection connection) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onConnectionClick(connection);
        }
    }
}
