/*
 * Turns the swipe-refresh spinner of the subscriptions screen on or off on the handler's thread. A
 * request to turn it on is skipped when it already spins; a request to turn it off is always
 * applied.
 */
package de.talnolor.ui.notification.push;

class SetRefreshingTask implements Runnable {
    final boolean refreshing;
    final PushSubscriptionsScreen screen;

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

    SetRefreshingTask(PushSubscriptionsScreen screen, boolean refreshing) {
        this.screen = screen;
        this.refreshing = refreshing;
    }
}
