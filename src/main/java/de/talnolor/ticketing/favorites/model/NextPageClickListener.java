/*
 * Moves the ticket view to its next page when the page button is pressed, using the same key code
 * 23 that taps and OK use.
 */
package de.talnolor.ticketing.favorites.model;

import android.view.View;

class NextPageClickListener
implements View.OnClickListener {
    final TicketViewBuilder screen;

    NextPageClickListener(TicketViewBuilder ticketViewBuilder) {
        this.screen = ticketViewBuilder;
    }

    @Override
    public void onClick(View view) {
        this.screen.screen.advance(23);
    }
}
