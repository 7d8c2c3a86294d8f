/*
 * Dialog choice handler that turns the tapped row into a check-out minute value on the settings
 * screen and then redraws that screen.
 */
package de.talnolor.ui.notification.push;

import android.content.DialogInterface;

import de.talnolor.android.arriva.R;

class CheckOutMinutesListener implements DialogInterface.OnClickListener {
    final ReminderTimeHost host;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The row index which is used directly as an index into the check-out minutes int array,
        // so the dialog rows must be in the same order as that array.
        this.host.screen.setCheckOutMinutes(this.host.screen.getContext().getResources().getIntArray(R.array.haf_push_reminder_time_check_out_minutes)[which]);
        this.host.screen.updateViews();
    }

    CheckOutMinutesListener(ReminderTimeHost host) {
        this.host = host;
    }
}
