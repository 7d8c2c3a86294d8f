package de.talnolor.ticketing;

import de.talnolor.main.MenuActionListener;

class TicketRemoveListener implements MenuActionListener {

    /**
     * Receives the delete confirmation answer for a single ticket shown on a TicketListScreen.
     */
    final TicketListScreen ticketScreen;
    final TicketDefinition ticket;

    /**
     * Constructor
     *
     * @param screen   The TicketScreen
     * @param ticket   The ticket to delete
     */
    TicketRemoveListener(
            TicketListScreen screen,
            TicketDefinition ticket
    ) {
        this.ticketScreen = screen;
        this.ticket = ticket;
    }

    /**
     * Handles the answer of the confirm dialog
     *
     * @param answer   TRUE if confirmed, FALSE else
     * @param dialogId The dialog id
     */
    @Override
    public void onQuitResult(boolean answer, final int dialogId) {
        if (answer) {
        }
    }
}
