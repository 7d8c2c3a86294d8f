/*
 * Back button of the "ticket does not exist" dialog. It shows the ticket list screen again in the
 * screen stack with tag "ticket_dlg" and mode 12.
 */
package de.talnolor.ticketing.favorites.model;

import android.content.DialogInterface;

class TicketListErrorDialogListener
implements DialogInterface.OnClickListener {
    final TicketListScreen screen;

    TicketListErrorDialogListener(TicketListScreen ticketListScreen) {
        this.screen = ticketListScreen;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.screen.appContext.getActivity().showScreenInStack(this.screen, null, "ticket_dlg", 12);
    }
}
