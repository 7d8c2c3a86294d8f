/*
 * Click handler that opens the leave-minutes choice dialog on the settings screen and wires its
 * answer to LeaveMinutesChoiceListener.
 */
package de.talnolor.ui.notification.push;

import android.view.View;

import de.talnolor.android.arriva.R;

class LeaveMinutesClickListener implements View.OnClickListener {
    final PushSettingsScreen screen;

    @Override
    public void onClick(View view) {
        // The array id here must match the one LeaveMinutesChoiceListener indexes, or the chosen
        // row would map to the wrong minute value.
        this.screen.showMinutesDialog(R.array.haf_push_reminder_time_leave_minutes, R.string.haf_push_reminder_leave, new LeaveMinutesChoiceListener(this));
    }

    LeaveMinutesClickListener(PushSettingsScreen screen) {
        this.screen = screen;
    }
}
