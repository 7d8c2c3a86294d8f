package de.talnolor.ui.planner.connectiondetails;

import android.content.DialogInterface;

/** The user agreed to the listed journeys: the commuter alert is set up. */
class IntervalAlertConfirmListener implements DialogInterface.OnClickListener {

    final ConnectionDetailsFragment fragment;

    IntervalAlertConfirmListener(ConnectionDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.sendAlertNotification();
    }
}
