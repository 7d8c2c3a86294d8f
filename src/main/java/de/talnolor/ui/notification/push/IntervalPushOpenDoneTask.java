/*
 * Callback handed to IntervalPushTask that reloads the subscriptions list of the screen that
 * opened it.
 */
package de.talnolor.ui.notification.push;

class IntervalPushOpenDoneTask implements Runnable {
    final IntervalPushOpenTask parent;

    @Override
    public void run() {
        this.parent.screen.refreshList();
    }

    IntervalPushOpenDoneTask(IntervalPushOpenTask parent) {
        this.parent = parent;
    }
}
