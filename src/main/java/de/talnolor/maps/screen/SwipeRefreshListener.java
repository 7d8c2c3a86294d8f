/*
 * Hands a pull-to-refresh gesture to the owner screen, which reloads its plan list.
 */
package de.talnolor.maps.screen;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull to refresh reloads the plan list.
 */
class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final NetworkOverviewScreen owner;

    SwipeRefreshListener(NetworkOverviewScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.loadNetworkPlans();
    }
}
