/*
 * Handles the two entries of a ticket row's long-press menu. Update shows the request screen that
 * TicketVariables builds for the ticket update dialog. Delete opens a ConfirmDialog whose answer
 * goes to a TicketResultCallback. Any other item returns false, leaving it unconsumed.
 */
package de.talnolor.ticketing.favorites.model;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import de.talnolor.android.arriva.R;
import de.talnolor.ticketing.favorites.DialogData;
import de.talnolor.ticketing.favorites.TicketVariables;
import de.talnolor.ui.dialog.ConfirmDialog;

class TicketMenuItemClickListener
implements PopupMenu.OnMenuItemClickListener {
    final TicketItemLongClickListener parent;
    /**
     * The row item captured at long-press time. It may be null, and TicketResultCallback checks
     * for that before deleting.
     */
    final TicketData ticket;

    TicketMenuItemClickListener(TicketItemLongClickListener ticketItemLongClickListener, TicketData ticketData) {
        this.parent = ticketItemLongClickListener;
        this.ticket = ticketData;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.fasttrack_button_update_ticket) {
            TicketVariables ticketVariables = new TicketVariables(this.parent.screen.appContext, DialogData.TICKET_UPDATE_SCREEN);
            // The list's return screen serves both as the argument to createRequest and as the
            // parent screen, with mode 7.
            this.parent.screen.appContext.getActivity().showScreenWithMode(ticketVariables.createRequest(this.parent.screen.returnScreen), this.parent.screen.returnScreen, 7);
            return true;
        }
        if (menuItem.getItemId() == R.id.fasttrack_button_delete_ticket) {
            TicketResultCallback callback = new TicketResultCallback(this);
            new ConfirmDialog(this.parent.screen.appContext.getContext(), callback, this.parent.screen.appContext.getContext().getResources().getString(R.string.haf_ticketlang_ticket_ask_del), 0).show();
            return true;
        }
        return false;
    }
}
