/*
 * Shows a titled yes/no dialog for one reminder; only a positive answer hands the reminder to
 * ReminderDeleteClickListener, which deletes it through the screen's subscription list.
 */
package de.talnolor.ui.notification.push;

import android.support.v7.app.AlertDialog;

import de.talnolor.notification.reminder.ReminderConfig;

class ConfirmReminderDeleteTask implements Runnable {
    final String title;
    final ReminderConfig reminder;
    final PushSubscriptionsScreen screen;

    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.screen.getContext());
        // The negative button gets a null listener, so it only closes the dialog and leaves the
        // reminder untouched.
        builder.setTitle(this.title).setPositiveButton(17039370, new ReminderDeleteClickListener(this)).setNegativeButton(17039360, null);
        builder.show();
    }

    ConfirmReminderDeleteTask(PushSubscriptionsScreen screen, String title, ReminderConfig reminder) {
        this.screen = screen;
        this.title = title;
        this.reminder = reminder;
    }
}
