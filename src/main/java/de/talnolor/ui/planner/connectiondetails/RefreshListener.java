package de.talnolor.ui.planner.connectiondetails;

import android.support.v4.widget.SwipeRefreshLayout;

/** Pulling the details down asks for the current state of the connection. */
class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final ConnectionDetailsFragment fragment;

    RefreshListener(ConnectionDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.requestConnectionUpdate();
    }
}
