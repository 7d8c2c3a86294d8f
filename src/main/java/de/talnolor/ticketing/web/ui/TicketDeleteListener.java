package de.talnolor.ticketing.web.ui;

import de.talnolor.main.MenuActionListener;
import de.talnolor.ticketing.web.Ticket;
import de.talnolor.ticketing.web.TicketStore;

class TicketDeleteListener implements MenuActionListener {

    final TicketViewHolder holder;
    private final Ticket ticket;

    TicketDeleteListener(TicketViewHolder holder) {
        this.holder = holder;
        this.ticket = holder.adapter.tickets.get(holder.getLayoutPosition());
    }

    /**
     * Remove the ticket from memory, then refresh the whole UI
     *
     * @param result        true if "Yes" was clicked in the dialog, false if "No" was clicked
     * @param buttonPressed the position of the clicked button in the dialog
     */
    @Override
    public void onQuitResult(boolean result, int buttonPressed) {
        // Runs only when the user confirms. The ticket is the one chosen when the dialog was
        // opened, whatever its position is now.
        if (result) {
            TicketStore.getInstance().removeTicket(ticket.getTicketId());

            // The list is fetched again and re-sorted because positions shift after removal. The
            // change notice also refreshes the footer through TicketAdapterObserver.
            holder.adapter.tickets = TicketStore.getInstance().getTickets();
            holder.adapter.sortTickets();
            holder.adapter.notifyDataSetChanged();
        }

    }
}
