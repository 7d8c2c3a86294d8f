package de.talnolor.ui.notification.push;

/** The reminder screen whose check-out time a minutes dialog sets. */
class ReminderTimeHost {
    final PushSettingsScreen screen;

    ReminderTimeHost(PushSettingsScreen screen) {
        this.screen = screen;
    }
}
