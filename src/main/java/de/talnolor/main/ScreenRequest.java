package de.talnolor.main;

import de.talnolor.app.AppContext;
import de.talnolor.nav.Screen;

/**
 * A request to show the screen of a ticket again: the ticket, the screen it goes back to and the
 * stack mode.
 */
public class ScreenRequest {

    final AppContext context;
    final String ticketId;
    final Screen previous;
    final int stackMode;

    public ScreenRequest(AppContext context, String ticketId, Screen previous, int stackMode) {
        this.context = context;
        this.ticketId = ticketId;
        this.previous = previous;
        this.stackMode = stackMode;
    }

    /**
     * Carries the request out on the UI thread.
     */
    public void show() {
        context.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                context.getActivity().openTicketScreen(ticketId, previous, null, stackMode);
            }
        });
    }
}
