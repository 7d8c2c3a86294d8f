/*
 * Opens a connection overview for the connection held by a subscription and stacks it on the
 * subscriptions screen under the "push" tag.
 */
package de.talnolor.ui.notification.push;

import de.talnolor.data.PushSubscription;
import de.talnolor.ui.connection.ConnectionOverviewScreen;

class OpenSinglePushTask implements Runnable {
    final PushSubscriptionsScreen screen;
    final PushSubscription connection;

    @Override
    public void run() {
        // Only the connection inside the subscription is passed on; the fourth argument is null.
        ConnectionOverviewScreen s = new ConnectionOverviewScreen(this.screen.app, this.screen.caller, this.connection.getConnection(), null);
        this.screen.app.getActivity().showScreenInStack(s, this.screen.caller, "push", 7);
    }

    OpenSinglePushTask(PushSubscriptionsScreen screen, PushSubscription connection) {
        this.screen = screen;
        this.connection = connection;
    }
}
