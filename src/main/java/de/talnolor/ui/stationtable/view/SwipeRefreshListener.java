/*
 * Pulling the list down starts an immediate new board request on the result view.
 */
package de.talnolor.ui.stationtable.view;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull to refresh loads the board again.
 */
class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final StationTableResultView fragment;

    SwipeRefreshListener(StationTableResultView fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.requestNow();
    }
}
