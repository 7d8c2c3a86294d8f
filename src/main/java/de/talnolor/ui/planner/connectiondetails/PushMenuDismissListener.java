package de.talnolor.ui.planner.connectiondetails;

import android.content.DialogInterface;

/** When the alarm menu closes, the alarm state of the connection is shown again. */
class PushMenuDismissListener implements DialogInterface.OnDismissListener {

    final ConnectionDetailsFragment fragment;

    PushMenuDismissListener(ConnectionDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        fragment.refreshConnection();
    }
}
