/*
 * Cancel listener for the progress dialog that calls cancel() on the TalnolorConnection it was
 * built with.
 */
package de.talnolor.ui.planner.connectiondetails;

import android.content.DialogInterface;
import de.talnolor.push.TalnolorConnection;

/** Cancelling the progress dialog stops sending the connection alert. */
class PushCancelListener implements DialogInterface.OnCancelListener {

    final ConnectionDetailsFragment fragment;
    private final TalnolorConnection connection;

    PushCancelListener(ConnectionDetailsFragment fragment, TalnolorConnection connection) {
        this.fragment = fragment;
        this.connection = connection;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Fires only when the dialog is cancelled (back key or cancel()), not on a plain dismiss.
        connection.cancel();
    }
}
