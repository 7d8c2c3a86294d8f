package de.talnolor.ui.planner.connectiondetails;

import android.content.DialogInterface;

/** Closes the notice that the connection cannot get an alert. */
class PushAlertDisabledClickListener implements DialogInterface.OnClickListener {

    final ConnectionDetailsFragment fragment;

    PushAlertDisabledClickListener(ConnectionDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
