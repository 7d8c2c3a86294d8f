/*
 * Opens PushSubscribeFragment for a subscription through showScreen under the "push" tag, and
 * hands it a callback that reloads the subscriptions list.
 */
package de.talnolor.ui.notification.push;

import de.talnolor.data.PushSubscription;

class RoutePushDeleteTask implements Runnable {
    final PushSubscriptionsScreen screen;
    final PushSubscription connection;

    @Override
    public void run() {
        // The done task keeps a reference back to this task, which is how it later reaches the
        // screen's refreshList.
        PushSubscribeFragment p = new PushSubscribeFragment(this.screen.app, this.connection, false, this.screen.caller, new RoutePushDeleteDoneTask(this));
        this.screen.app.getActivity().showScreen(p, this.screen.caller, "push", 7, false);
    }

    RoutePushDeleteTask(PushSubscriptionsScreen screen, PushSubscription connection) {
        this.screen = screen;
        this.connection = connection;
    }
}
