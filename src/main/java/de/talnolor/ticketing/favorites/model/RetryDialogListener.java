/*
 * Back button of the error dialog shown when deleting a ticket fails. It follows the chain from
 * callback to menu listener to long-click listener to reach the list screen, and shows that screen
 * again with mode 9.
 */
package de.talnolor.ticketing.favorites.model;

import android.content.DialogInterface;

class RetryDialogListener
implements DialogInterface.OnClickListener {
    final TicketResultCallback callback;

    RetryDialogListener(TicketResultCallback ticketResultCallback) {
        this.callback = ticketResultCallback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.callback.parent.parent.screen.appContext.getActivity().showScreenInStack(this.callback.parent.parent.screen, null, null, 9);
    }
}
