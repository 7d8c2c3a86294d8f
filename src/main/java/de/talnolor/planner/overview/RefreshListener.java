/*
 * Forwards a swipe-to-refresh gesture to the planner controller's refresh.
 */
package de.talnolor.planner.overview;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final OverviewFragment fragment;

    RefreshListener(OverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.viewModel.refresh();
    }
}
