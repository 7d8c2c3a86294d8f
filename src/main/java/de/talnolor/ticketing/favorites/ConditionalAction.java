package de.talnolor.ticketing.favorites;

import java.util.List;

/**
 * Script action &lt;conditional&gt;: when the expression is false ("0"), the actions after it in
 * the control are skipped.
 */
class ConditionalAction implements TicketAction {
    private final OperationStack condition;
    private final List<TicketAction> actions;

    ConditionalAction(OperationStack condition, List<TicketAction> actions) {
        this.condition = condition;
        this.actions = actions;
    }

    @Override
    public int execute(TicketContext ticketContext) {
        return "0".equals(condition.evaluate(ticketContext.getUrl())) ? actions.size() : 0;
    }
}
