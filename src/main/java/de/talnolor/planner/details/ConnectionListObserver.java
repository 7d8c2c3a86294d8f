/*
 * Pushes each new connection into the screen's list. On the first call it creates the adapter and
 * attaches it to the RecyclerView, even when that first value is null.
 */
package de.talnolor.planner.details;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import de.talnolor.android.arriva.R;
import de.talnolor.data.Connection;

class ConnectionListObserver implements Observer<Connection> {

    final ConnectionDetailsScreen screen;

    ConnectionListObserver(ConnectionDetailsScreen screen) {this.screen = screen;}

    @Override
    public void onChanged(@Nullable Connection connection) {
        // rootView must already be inflated here; the screen guarantees this by observing only
        // from bindData, after inflation.
        if (screen.connectionAdapter == null) {
            screen.connectionAdapter = new ConnectionDetailsAdapter(screen.getContext());
            ((RecyclerView) screen.rootView.findViewById(R.id.list_connection)).setAdapter(screen.connectionAdapter);
        }
        // A null value leaves the previous rows in place.
        if (connection != null) screen.connectionAdapter.setConnection(connection);
    }
}
