/*
 * Opens PushSettingsScreen for one reminder config, with the subscriptions screen's caller as its
 * caller. It is shown through showScreen under the "push" tag, not stacked.
 */
package de.talnolor.ui.notification.push;

import de.talnolor.notification.reminder.ReminderConfig;

class OpenPushNotificationTask implements Runnable {
    final PushSubscriptionsScreen screen;
    final ReminderConfig notification;

    @Override
    public void run() {
        PushSettingsScreen s = new PushSettingsScreen(this.screen.app, this.screen.caller, this.notification);
        this.screen.app.getActivity().showScreen(s, this.screen.caller, "push", 7, false);
    }

    OpenPushNotificationTask(PushSubscriptionsScreen screen, ReminderConfig notification) {
        this.screen = screen;
        this.notification = notification;
    }
}
