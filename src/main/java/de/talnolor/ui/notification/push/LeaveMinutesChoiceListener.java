/*
 * Dialog choice handler that turns the tapped row into a leave-minute value on the settings screen
 * and then redraws that screen.
 */
package de.talnolor.ui.notification.push;

import android.content.DialogInterface;

import de.talnolor.android.arriva.R;

class LeaveMinutesChoiceListener implements DialogInterface.OnClickListener {
    final LeaveMinutesClickListener parent;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The row index which is used directly as an index into the same array id that
        // LeaveMinutesClickListener passes to the dialog.
        this.parent.screen.setLeaveMinutes(this.parent.screen.getContext().getResources().getIntArray(R.array.haf_push_reminder_time_leave_minutes)[which]);
        this.parent.screen.updateViews();
    }

    LeaveMinutesChoiceListener(LeaveMinutesClickListener parent) {
        this.parent = parent;
    }
}
