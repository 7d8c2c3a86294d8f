package de.talnolor.ui.planner.connectiondetails;

import android.content.DialogInterface;

/** The user agreed to the listed journeys: the connection alert is sent. */
class PushAlertConfirmListener implements DialogInterface.OnClickListener {

    final ConnectionDetailsFragment fragment;

    PushAlertConfirmListener(ConnectionDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.sendPushNotification();
    }
}
