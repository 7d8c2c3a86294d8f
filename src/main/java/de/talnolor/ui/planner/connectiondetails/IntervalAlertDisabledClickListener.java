package de.talnolor.ui.planner.connectiondetails;

import android.content.DialogInterface;

/** Closes the notice that the connection cannot get a commuter alert. */
class IntervalAlertDisabledClickListener implements DialogInterface.OnClickListener {

    final ConnectionDetailsFragment fragment;

    IntervalAlertDisabledClickListener(ConnectionDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
