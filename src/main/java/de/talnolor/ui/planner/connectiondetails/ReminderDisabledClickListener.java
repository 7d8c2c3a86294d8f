package de.talnolor.ui.planner.connectiondetails;

import android.content.DialogInterface;

/** Closes the notice that the connection cannot get a reminder. */
class ReminderDisabledClickListener implements DialogInterface.OnClickListener {

    final ConnectionDetailsFragment fragment;

    ReminderDisabledClickListener(ConnectionDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
