/*
 * Callback handed to PushSubscribeFragment by SinglePushDeleteTask; running it reloads the
 * subscriptions screen's list.
 */
package de.talnolor.ui.notification.push;

class SinglePushDeleteDoneTask implements Runnable {
    final SinglePushDeleteTask parent;

    @Override
    public void run() {
        this.parent.screen.refreshList();
    }

    SinglePushDeleteDoneTask(SinglePushDeleteTask parent) {
        this.parent = parent;
    }
}
