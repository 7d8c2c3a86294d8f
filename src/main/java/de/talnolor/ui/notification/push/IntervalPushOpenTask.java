/*
 * Opens IntervalPushTask for one subscription on top of the subscriptions screen and hands it a
 * callback that reloads that screen's list.
 */
package de.talnolor.ui.notification.push;

import de.talnolor.data.PushSubscription;

class IntervalPushOpenTask implements Runnable {
    final PushSubscriptionsScreen screen;
    final PushSubscription connection;

    @Override
    public void run() {
        // IntervalPushOpenDoneTask keeps a reference back to this task, which is how it reaches
        // the screen and calls refreshList.
        IntervalPushTask p = new IntervalPushTask(this.screen.app, this.connection, false, this.screen.caller, new IntervalPushOpenDoneTask(this));
        this.screen.app.getActivity().showScreen(p, this.screen.caller, "push", 7, false);
    }

    IntervalPushOpenTask(PushSubscriptionsScreen screen, PushSubscription connection) {
        this.screen = screen;
        this.connection = connection;
    }
}
