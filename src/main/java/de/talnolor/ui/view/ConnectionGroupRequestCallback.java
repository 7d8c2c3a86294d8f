/*
 * Search listener bound to one group configuration. Each event stores the delivered groups under
 * the configuration id, then posts an ItemChangedRunnable to the main looper so that toggle is
 * redrawn there.
 */
package de.talnolor.ui.view;

import android.os.Handler;
import android.os.Looper;

import de.talnolor.data.ConnectionGroups;
import de.talnolor.data.request.connection.SearchEvent;
import de.talnolor.data.request.connection.SearchEventAdapter;
import de.talnolor.data.request.connection.groups.ConnectionGroupConfiguration;

class ConnectionGroupRequestCallback extends SearchEventAdapter {
    final ConnectionGroupAdapter adapter;
    final ConnectionGroupConfiguration configuration;

    ConnectionGroupRequestCallback(ConnectionGroupAdapter adapter, ConnectionGroupConfiguration configuration) {
        this.adapter = adapter;
        this.configuration = configuration;
    }

    @Override
    public void onSearchEvent(SearchEvent searchEvent, ConnectionGroups connectionGroups) {
        // Stored before posting, so the rebind caused by the posted runnable sees the new groups;
        // a later event replaces an earlier one.
        adapter.connectionsById.put(configuration.getId(), connectionGroups);
        new Handler(Looper.getMainLooper()).post(new ItemChangedRunnable(this));
    }
}
