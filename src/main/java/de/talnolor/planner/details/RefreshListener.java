/*
 * On pull-to-refresh, hands the currently loaded connection to the planner controller's
 * applyFilter, even when that value is still null.
 */
package de.talnolor.planner.details;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final ConnectionDetailsScreen screen;

    RefreshListener(ConnectionDetailsScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onRefresh() {
        screen.plannerController.applyFilter(screen.connectionViewModel.getDetailsModel().getConnections().getValue());
    }

}
