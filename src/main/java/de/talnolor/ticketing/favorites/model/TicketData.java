/*
 * Holds one ticket's identifier and a fixed seven-slot array of summary strings. TicketDataHandler
 * fills the array during parsing, and TicketListScreen stores the joined array under the ticket
 * id, so the slot indexes used by the accessors define the stored layout.
 */
package de.talnolor.ticketing.favorites.model;

/**
 * Ticket summary: mainline, subline, sort, infoline, valid from, valid until, active time buffer.
 */
class TicketData {
    /**
     * Each accessor reads or writes a fixed index. Changing an index changes the order of the
     * strings in the joined form written to the "TicketList" store.
     */
    private String[] values;
    private String ticketId;
    final TicketListScreen owner;

    TicketData(TicketListScreen ticketListScreen, String ticketId) {
        this(ticketListScreen, ticketId, null);
    }

    TicketData(TicketListScreen ticketListScreen, String ticketId, String[] values) {
        this.owner = ticketListScreen;
        this.ticketId = ticketId;
        // A null array gives seven null slots. A supplied array is kept by reference, so it needs
        // at least seven entries or the setters for the upper slots throw
        // ArrayIndexOutOfBoundsException.
        this.values = values == null ? new String[7] : values;
    }

    /**
     * Returns the live array, so the caller sees later setter changes and can change slots
     * directly.
     */
    final String[] getValues() {
        return this.values;
    }

    final String getMainline() {
        return this.values[0];
    }

    final void setMainline(String value) {
        this.values[0] = value;
    }

    final String getSubline() {
        return this.values[1];
    }

    final void setSubline(String value) {
        this.values[1] = value;
    }

    final String getInfoline() {
        return this.values[3];
    }

    final void setInfoline(String value) {
        this.values[3] = value;
    }

    final String getSort() {
        return this.values[2];
    }

    final void setSort(String value) {
        this.values[2] = value;
    }

    final void setValidFrom(String value) {
        this.values[4] = value;
    }

    final void setValidUntil(String value) {
        this.values[5] = value;
    }

    final void setActiveTimeBuffer(String value) {
        this.values[6] = value;
    }

    final String getTicketId() {
        return this.ticketId;
    }
}
