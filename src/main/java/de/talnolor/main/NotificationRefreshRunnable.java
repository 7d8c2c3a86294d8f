/*
 * Runnable that, each time it runs, calls update on NotificationUpdateManager's shared instance
 * with the app's context.
 */
package de.talnolor.main;

import de.talnolor.notification.update.NotificationUpdateManager;

class NotificationRefreshRunnable implements Runnable {
    final TalnolorApp app;

    NotificationRefreshRunnable(TalnolorApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        NotificationUpdateManager.getInstance().update(this.app.getContext());
    }
}
