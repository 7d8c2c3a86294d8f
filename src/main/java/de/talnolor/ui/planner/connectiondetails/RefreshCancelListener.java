/*
 * Cancel listener that stops the given TalnolorConnection when its progress dialog is cancelled by
 * the user or by cancel(); a plain dismiss does not trigger it.
 */
package de.talnolor.ui.planner.connectiondetails;

import android.content.DialogInterface;
import de.talnolor.push.TalnolorConnection;

/** Cancelling the progress dialog stops the request on the alert. */
class RefreshCancelListener implements DialogInterface.OnCancelListener {

    final ConnectionDetailsFragment fragment;
    private final TalnolorConnection connection;

    RefreshCancelListener(ConnectionDetailsFragment fragment, TalnolorConnection connection) {
        this.fragment = fragment;
        this.connection = connection;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        connection.cancel();
    }
}
