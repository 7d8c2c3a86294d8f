/*
 * Positive-button handler of the reminder delete dialog: it records the delete with the reminder's
 * type and then removes that reminder through the subscriptions screen's list.
 */
package de.talnolor.ui.notification.push;

import android.content.DialogInterface;

import de.talnolor.utils.TrackingHelper;

class ReminderDeleteClickListener implements DialogInterface.OnClickListener {
    final ConfirmReminderDeleteTask parent;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Tracking runs first, so the event is recorded before the delete is attempted.
        TrackingHelper.trackReminder(4, this.parent.reminder.getType());
        this.parent.screen.subscriptionList.deleteReminder(this.parent.reminder);
    }

    ReminderDeleteClickListener(ConfirmReminderDeleteTask parent) {
        this.parent = parent;
    }
}
