/*
 * Runs on the main looper after a successful plan load. It tells the list that its data changed
 * and stops the refresh indicator when one is present.
 */
package de.talnolor.maps.screen;

class RefreshUiRunnable implements Runnable {

    final PlansLoadCallback callback;

    RefreshUiRunnable(PlansLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.screen.adapter.notifyDataSetChanged();
        if (callback.screen.swipeRefresh != null) {
            callback.screen.swipeRefresh.setRefreshing(false);
        }
    }
}
