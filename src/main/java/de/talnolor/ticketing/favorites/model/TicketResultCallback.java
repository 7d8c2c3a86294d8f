/*
 * Receives the answer of the delete confirmation. If the user confirms and the ticket is known, it
 * removes the stored text and summary and gives the list a fresh adapter so the row disappears.
 * Any exception during this is shown in an error dialog whose back button returns to the ticket
 * list.
 */
package de.talnolor.ticketing.favorites.model;

import android.support.v7.app.AlertDialog;

import de.talnolor.android.arriva.R;
import de.talnolor.main.MenuActionListener;

class TicketResultCallback
implements MenuActionListener {
    final TicketMenuItemClickListener parent;

    TicketResultCallback(TicketMenuItemClickListener ticketMenuItemClickListener) {
        this.parent = ticketMenuItemClickListener;
    }

    @Override
    public void onQuitResult(boolean confirmed, int result) {
        try {
            if (confirmed) {
                // A declined dialog or a null ticket ends without any change.
                if (this.parent.ticket != null) {
                    TicketListScreen.deleteTicket(this.parent.parent.screen.appContext, this.parent.ticket.getTicketId());
                    // A new TicketListAdapter replaces the old one, so the list is filled again
                    // after the removal.
                    this.parent.parent.screen.ticketList.setAdapter(new TicketListAdapter(this.parent.parent.screen));
                    return;
                }
            }
            return;
        }
        catch (Exception exception) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.parent.parent.screen.appContext.getActivity());
            // The error dialog shows the exception's own message and uses RetryDialogListener on
            // its back button.
            builder.setMessage(exception.getMessage()).setTitle(this.parent.parent.screen.appContext.getContext().getResources().getString(R.string.haf_error_caption)).setNegativeButton(R.string.haf_back, new RetryDialogListener(this));
            builder.show();
            return;
        }
    }
}
