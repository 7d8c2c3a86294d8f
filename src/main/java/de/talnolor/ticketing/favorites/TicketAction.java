/*
 * Contract for an action run against a TicketContext that returns an int result.
 */
package de.talnolor.ticketing.favorites;

public interface TicketAction {
    public int execute(TicketContext ticketContext);
}
