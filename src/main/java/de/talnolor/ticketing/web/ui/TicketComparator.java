package de.talnolor.ticketing.web.ui;

import de.talnolor.ticketing.web.Ticket;

import java.util.Comparator;

/**
 * Class for sorting all Tickets
 * The sorting will be based on validity
 */
class TicketComparator implements Comparator {

    final TicketListAdapter adapter;

    /**
     * Constructor taking the adapter to execute the sorting on
     *
     * @param adapter the adapter to sort the tickets for
     */
    TicketComparator(TicketListAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Overrides {@link Comparator}'s method
     *
     * @param lhs Object left hand side of comparison
     * @param rhs Object right hand side of comparison
     */
    @Override
    public int compare(Object lhs, Object rhs) {
        return compareTickets((Ticket) lhs, (Ticket) rhs);
    }

    /**
     * Specific comparison method for tickets
     *
     * @param ticket1 the first ticket object to compare
     * @param ticket2 the second ticket object to compare
     */
    public int compareTickets(Ticket ticket1, Ticket ticket2) {

        // Sorts descending by validFrom, so a ticket valid from 2000 comes before one valid from
        // 1000. Equal values return 0, and the stable Collections.sort keeps their current order.
        if (ticket1.getValidFrom() > ticket2.getValidFrom()) {
            return -1;
        } else if (ticket1.getValidFrom() < ticket2.getValidFrom()) {
            return 1;
        }
        return 0;
    }
}
