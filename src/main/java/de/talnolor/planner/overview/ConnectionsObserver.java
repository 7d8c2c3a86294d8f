/*
 * Pushes each connection list into the overview's RecyclerView. The adapter is created and
 * attached on the first emission.
 */
package de.talnolor.planner.overview;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import de.talnolor.android.arriva.R;
import de.talnolor.data.ConnectionGroups;
import de.talnolor.planner.ScreenFactory;

class ConnectionsObserver implements Observer<ConnectionGroups> {

    final OverviewFragment fragment;

    ConnectionsObserver(OverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(@Nullable ConnectionGroups connections) {
        // The adapter is created only when missing. bindViewModel adds a new observer every time
        // the view is created, but the list still gets only one adapter.
        if (fragment.connectionAdapter == null) {
            fragment.connectionAdapter = new ConnectionAdapter(R.layout.haf_view_connection_simple, new ScreenFactory(fragment.getContext()));
            fragment.connectionAdapter.setItemClickListener(new ConnectionClickListener(this));
            RecyclerView list = fragment.rootView.findViewById(R.id.list_connection);
            list.setAdapter(fragment.connectionAdapter);
        }
        // A null value clears the list through updateConnections.
        fragment.connectionAdapter.updateConnections(connections);
    }
}
