/*
 * Dialog button handler that cancels the dialog; cancel(), unlike dismiss(), also fires any
 * OnCancelListener set on that dialog.
 */
package de.talnolor.ui.planner.connectiondetails;

import android.content.DialogInterface;

/** The connection alert is not sent. */
class PushAlertCancelListener implements DialogInterface.OnClickListener {

    final ConnectionDetailsFragment fragment;

    PushAlertCancelListener(ConnectionDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
