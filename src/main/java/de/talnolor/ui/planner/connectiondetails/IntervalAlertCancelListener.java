/*
 * A dialog button handler that cancels the dialog, which also fires the dialog's cancel listener
 * if one is set, and does nothing with the fragment.
 */
package de.talnolor.ui.planner.connectiondetails;

import android.content.DialogInterface;

/** The commuter alert is not set up. */
class IntervalAlertCancelListener implements DialogInterface.OnClickListener {

    final ConnectionDetailsFragment fragment;

    IntervalAlertCancelListener(ConnectionDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
