package de.talnolor.ticketing.favorites.model;

import de.talnolor.android.arriva.R;

/**
 * Replaces the page view with an HTML error text.
 */
class ErrorImageLoader
implements Runnable {
    final TicketViewBuilder screen;

    ErrorImageLoader(TicketViewBuilder ticketViewBuilder) {
        this.screen = ticketViewBuilder;
    }

    @Override
    public void run() {
        String string = this.screen.screen.appContext.getContext().getResources().getString(R.string.haf_ticketlang_image_fehler);
        String[] paragraphs = new String[]{string};
        // -16777216 is 0xFF000000, which is opaque black text.
        this.screen.screen.view = TicketViewScreen.createHtmlView(this.screen.screen.appContext.getActivity(), "", paragraphs, -16777216);
    }
}
