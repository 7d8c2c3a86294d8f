/*
 * Redraws the owner's plan rows once a plan download ends, whether it failed or completed.
 */
package de.talnolor.maps.screen;

import android.os.Handler;
import android.os.Looper;

import de.talnolor.data.callback.SearchCallback;
import de.talnolor.data.request.RequestError;

/**
 * Refreshes the plan rows when a plan download ends, well or not.
 */
class PlanDownloadListener implements SearchCallback, Runnable {
    final NetworkOverviewScreen owner;

    PlanDownloadListener(NetworkOverviewScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onError(RequestError error) {
        // Both outcomes post the refresh to the main looper, so the adapter is touched only on the
        // main thread.
        new Handler(Looper.getMainLooper()).post(this);
    }

    @Override
    public void onComplete() {
        new Handler(Looper.getMainLooper()).post(this);
    }

    @Override
    public void run() {
        owner.adapter.notifyDataSetChanged();
    }
}
