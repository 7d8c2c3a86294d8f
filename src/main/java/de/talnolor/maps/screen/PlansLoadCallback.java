/*
 * Receives the result of a plan load. On success it reloads the adapter data and posts a
 * RefreshUiRunnable to the main looper. On error it only stops the refresh indicator, directly on
 * the calling thread.
 */
package de.talnolor.maps.screen;

import android.os.Handler;
import android.os.Looper;

import de.talnolor.data.callback.SearchCallback;
import de.talnolor.data.request.RequestError;

class PlansLoadCallback implements SearchCallback {
    final NetworkOverviewScreen screen;

    PlansLoadCallback(NetworkOverviewScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onError(RequestError reqError) {
        if (screen.swipeRefresh != null) {
            screen.swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onComplete() {
        screen.adapter.reload();
        new Handler(Looper.getMainLooper()).post(new RefreshUiRunnable(this));
    }
}
