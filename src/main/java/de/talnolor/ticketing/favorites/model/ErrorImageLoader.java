/*
 * Replaces the ticket view screen's current view with an HTML view that shows a localized image
 * error message in black. TicketViewBuilder posts it to the UI thread when an image page cannot be
 * shown.
 */
package de.talnolor.ticketing.favorites.model;

import android.graphics.Color;

import de.talnolor.android.arriva.R;

class ErrorImageLoader
implements Runnable {
    final TicketViewBuilder screen;

    ErrorImageLoader(TicketViewBuilder ticketViewBuilder) {
        this.screen = ticketViewBuilder;
    }

    @Override
    public void run() {
        String message = this.screen.screen.appContext.getContext().getResources().getString(R.string.haf_ticketlang_image_fehler);
        String[] paragraphs = new String[]{message};
        // The empty title and single-entry array give a page with one p element holding the
        // message.
        this.screen.screen.view = TicketViewScreen.createHtmlView(this.screen.screen.appContext.getActivity(), "", paragraphs, Color.BLACK);
    }
}
