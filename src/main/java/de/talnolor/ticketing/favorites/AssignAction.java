package de.talnolor.ticketing.favorites;

/**
 * Script action &lt;assign variable&gt;: sets the variable to the value of the expression.
 */
class AssignAction implements TicketAction {
    private final String name;
    private final OperationStack expression;

    AssignAction(String name, OperationStack expression) {
        this.name = name;
        this.expression = expression;
    }

    @Override
    public int execute(TicketContext ticketContext) {
        ticketContext.getUrl().set(name, expression.evaluate(ticketContext.getUrl()));
        return 0;
    }
}
