/*
 * Runs a ConnectionRefresher's two load steps in order on a worker thread and reports start,
 * finish or the first exception's message to the listener. A cancelled provider skips everything,
 * including onStart.
 */
package de.talnolor.notification.refresh;

class RefreshRunnable implements Runnable {
    final ConnectionRefresher owner;
    final RefreshCallback listener;

    RefreshRunnable(ConnectionRefresher owner, RefreshCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (owner.provider.isCancelled()) {
            return;
        }

        try {
            listener.onStart();
            owner.loadNotifications();

            owner.refreshSubscriptions();
            listener.onFinished();
        } catch (Exception e) {
            listener.onError(e.getMessage());
        }

    }
}
