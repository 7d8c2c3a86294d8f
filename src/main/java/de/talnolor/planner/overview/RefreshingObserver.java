/*
 * Mirrors the overview's loading flag onto the swipe refresh spinner, skipping the update while
 * the swipe layout is missing.
 */
package de.talnolor.planner.overview;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

class RefreshingObserver implements Observer<Boolean> {

    final OverviewFragment fragment;

    RefreshingObserver(OverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(@Nullable Boolean value) {
        if (fragment.swipeRefresh != null) {
            // A null value stops the spinner.
            fragment.swipeRefresh.setRefreshing(value != null ? value : false);
        }
    }
}
