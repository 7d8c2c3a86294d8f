package de.talnolor.ticketing;

import android.view.View;

/**
 * Hides the wait message of the ticket list.
 */
class HideWaitRunnable implements Runnable {
    final TicketListScreen screen;

    HideWaitRunnable(TicketListScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.waitView.setVisibility(View.GONE);
    }
}
