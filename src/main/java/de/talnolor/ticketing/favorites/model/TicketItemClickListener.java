/*
 * Opens the ticket behind a tapped list row by passing its id to TicketListScreen.showTicket. A
 * row whose adapter item is null is ignored.
 */
package de.talnolor.ticketing.favorites.model;

import android.view.View;
import android.widget.AdapterView;

class TicketItemClickListener
implements AdapterView.OnItemClickListener {
    final TicketListScreen screen;

    TicketItemClickListener(TicketListScreen ticketListScreen) {
        this.screen = ticketListScreen;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The cast relies on the list adapter returning TicketData items.
        TicketData item = (TicketData)adapterView.getAdapter().getItem(position);
        if (item != null) {
            this.screen.showTicket(item.getTicketId());
        }
    }
}
