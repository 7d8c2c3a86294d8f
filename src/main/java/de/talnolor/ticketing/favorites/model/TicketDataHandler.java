/*
 * Parser callback that copies parts of a ticket document into a TicketData. It takes the text of
 * mainline, subline and infoline elements, and the sort, validity and active-time-buffer
 * attributes of the ticketdata element. TicketListScreen.importTicket runs it through
 * ResponseParser2 and then checks the result before storing the summary.
 */
package de.talnolor.ticketing.favorites.model;

import de.talnolor.main.ActionCallback;

import java.util.Hashtable;

class TicketDataHandler
implements ActionCallback {
    private TicketData ticketData;
    final TicketListScreen screen;

    TicketDataHandler(TicketListScreen ticketListScreen, TicketData ticketData) {
        this.screen = ticketListScreen;
        this.ticketData = ticketData;
    }

    @Override
    public void onStart() {
    }

    @Override
    public boolean onRequest(String tag, Hashtable attributes, boolean empty, String text) {
        if (tag.equals("mainline") && this.ticketData != null) {
            this.ticketData.setMainline(text);
        }
        if (tag.equals("subline") && this.ticketData != null) {
            this.ticketData.setSubline(text);
        }
        if (tag.equals("infoline") && this.ticketData != null) {
            this.ticketData.setInfoline(text);
        }
        if (tag.equals("ticketdata")) {
            if (this.ticketData != null) {
                // Sort is copied even when the attribute is absent, which leaves slot 2 null.
                // importTicket then rejects the ticket.
                this.ticketData.setSort((String)attributes.get("sort"));
            }
            if (attributes.containsKey("validfrom")) {
                String validFrom = (String)attributes.get("validfrom");
                // "date time" becomes "dateTtime"
                int space = validFrom.indexOf(32);
                // Only the first space is replaced. A value whose first space is at index 0, or
                // that has no space, is stored unchanged.
                if (space > 0) {
                    validFrom = validFrom.substring(0, space) + "T" + validFrom.substring(space + 1);
                }
                this.ticketData.setValidFrom(validFrom);
            }
            // The end of validity gets the same space-to-T conversion as the start.
            if (attributes.containsKey("validuntil")) {
                String validUntil = (String)attributes.get("validuntil");
                int space = validUntil.indexOf(32);
                if (space > 0) {
                    validUntil = validUntil.substring(0, space) + "T" + validUntil.substring(space + 1);
                }
                this.ticketData.setValidUntil(validUntil);
            }
            // This is written even when the attribute is missing, which stores null in slot 6.
            this.ticketData.setActiveTimeBuffer((String)attributes.get("activetimebuffer"));
        }
        return false;
    }

    @Override
    public void onFinish() {
    }
}
