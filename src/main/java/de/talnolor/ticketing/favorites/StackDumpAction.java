package de.talnolor.ticketing.favorites;

/**
 * Script action &lt;stackdump&gt;: walks the variables of the script context (a debugging aid).
 */
class StackDumpAction implements TicketAction {
    @Override
    public int execute(TicketContext ticketContext) {
        ticketContext.getUrl().dump();
        return 0;
    }
}
