/*
 * Mirrors a Boolean LiveData onto the screen's swipe-refresh spinner, treating null as false. The
 * screen connects it to the loading flag.
 */
package de.talnolor.planner.details;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

class RefreshingObserver implements Observer<Boolean> {

    final ConnectionDetailsScreen screen;

    RefreshingObserver(ConnectionDetailsScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onChanged(@Nullable Boolean refreshing) {
        // Skipped when the layout has no swipe-refresh view.
        if (screen.swipeRefresh != null)
            screen.swipeRefresh.setRefreshing(refreshing != null ? refreshing : false);
    }

}
