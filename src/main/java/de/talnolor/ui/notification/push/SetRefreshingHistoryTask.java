/*
 * Turns the swipe-refresh spinner of the push history screen on or off on the handler's thread. A
 * request to turn it on is skipped when it already spins; a request to turn it off is always
 * applied.
 */
package de.talnolor.ui.notification.push;

class SetRefreshingHistoryTask implements Runnable {
    final boolean refreshing;
    final PushHistoryScreen screen;

    @Override
    public void run() {
        // The isRefreshing check avoids calling setRefreshing(true) again while the spinner
        // already shows.
        if (this.refreshing && !this.screen.binding.swipeRefresh.isRefreshing()) {
            this.screen.binding.swipeRefresh.setRefreshing(true);
        } else if (!this.refreshing) {
            this.screen.binding.swipeRefresh.setRefreshing(false);
        }
    }

    SetRefreshingHistoryTask(PushHistoryScreen screen, boolean refreshing) {
        this.screen = screen;
        this.refreshing = refreshing;
    }
}
