/*
 * Opens PushFilterTask for one push id and stacks it on the subscriptions screen under the "push"
 * tag.
 */
package de.talnolor.ui.notification.push;

class PushFilterOpenTask implements Runnable {
    final PushSubscriptionsScreen screen;
    final String pushId;

    @Override
    public void run() {
        PushFilterTask s = new PushFilterTask(this.screen.app, this.screen.caller, this.pushId);
        this.screen.app.getActivity().showScreenInStack(s, this.screen.caller, "push", 7);
    }

    PushFilterOpenTask(PushSubscriptionsScreen screen, String pushId) {
        this.screen = screen;
        this.pushId = pushId;
    }
}
