package de.talnolor.ticketing;

import android.content.res.Resources;

import de.talnolor.android.arriva.R;

import java.util.List;

/**
 * Posted to the list view from TicketListScreen; fills the list and installs the item listeners.
 */
class TicketListPopulator implements Runnable {

    final TicketListScreen screen;
    final List tickets;

    /**
     * Constructor
     *
     * @param screen  The ticket list screen to work on
     * @param tickets The list of tickets
     */
    TicketListPopulator(
            TicketListScreen screen,
            List tickets
    ) {
        this.screen = screen;
        this.tickets = tickets;
    }

    /**
     * Populates the ticket list with items
     */
    public void run() {

        // The list has entries
        if (tickets.size() > 0) {
            // Listeners are only installed for a non-empty list, and the long-click listener only
            // in mode 1.
            this.screen.listView.setOnItemClickListener(new TicketItemClickListener(this.screen));
            if (this.screen.mode == 1) {
                this.screen.listView.setOnItemLongClickListener(new TicketItemLongClickListener(this.screen));
            }
        } /*
		 * The list has no entries Add a dummy item to display the empty list message
		 */ else {
            // An empty list gets one placeholder entry holding the empty message, added to the
            // list passed in. Mode 0 uses the topseller text, all other modes the favorites text.
            Resources res = this.screen.appContext.getContext().getResources();
            if (this.screen.mode == 0) {
                tickets.add(
                        new TicketDefinition(
                                this.screen,
                                res.getString(R.string.haf_ticket_topseller_empty), "", Integer
                                .valueOf(-
                                        1), true, false));
            } else {
                tickets.add(
                        new TicketDefinition(
                                this.screen,
                                res.getString(R.string.haf_ticket_favorites_empty), "", Integer
                                .valueOf(-
                                        1), true, false));
            }
        }

        // Create the adapter array and populate it with ticket names
        TicketAdapter adapter = new TicketAdapter(this.screen, this.screen.appContext.getContext(), tickets);
        this.screen.listView.setAdapter(adapter);
    }
}
