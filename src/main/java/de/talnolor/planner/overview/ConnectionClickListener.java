/*
 * Routes a tap on a connection row to the fragment's planner controller by calling showDetails
 * with the fragment and that connection.
 */
package de.talnolor.planner.overview;

import de.talnolor.data.Connection;
import de.talnolor.ui.listener.ConnectionItemListener;

class ConnectionClickListener implements ConnectionItemListener {

    final ConnectionsObserver observer;

    ConnectionClickListener(ConnectionsObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onConnectionClick(Connection connection) {
        observer.fragment.viewModel.showDetails(observer.fragment, connection);
    }
}
