/*
 * Opens ReminderTask for one subscription, with the subscriptions screen's caller as its caller.
 * It is shown through showScreen under the "push" tag.
 */
package de.talnolor.ui.notification.push;

import de.talnolor.data.PushSubscription;

class OpenRoutePushTask implements Runnable {
    final PushSubscriptionsScreen screen;
    final PushSubscription connection;

    @Override
    public void run() {
        ReminderTask s = new ReminderTask(this.screen.app, this.screen.caller, this.connection);
        this.screen.app.getActivity().showScreen(s, this.screen.caller, "push", 7, false);
    }

    OpenRoutePushTask(PushSubscriptionsScreen screen, PushSubscription connection) {
        this.screen = screen;
        this.connection = connection;
    }
}
