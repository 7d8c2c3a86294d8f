/*
 * Callback handed to PushSubscribeFragment by RoutePushDeleteTask; running it reloads the
 * subscriptions screen's list.
 */
package de.talnolor.ui.notification.push;

class RoutePushDeleteDoneTask implements Runnable {
    final RoutePushDeleteTask parent;

    @Override
    public void run() {
        this.parent.screen.refreshList();
    }

    RoutePushDeleteDoneTask(RoutePushDeleteTask parent) {
        this.parent = parent;
    }
}
