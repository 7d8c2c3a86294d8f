package de.talnolor.ticketing.favorites;

/**
 * Script action &lt;pick&gt;: among the variants of a structure (iterate, iterate#2, ...), finds the
 * one whose property "search" equals the value of variable "refattr", and sets the variable to
 * that variant's property "result". Without a match the variable is left as it is.
 */
class PickRule implements TicketAction {
    private final String variable;
    private final String iterate;
    private final String search;
    private final String refattr;
    private final String result;

    PickRule(String variable, String iterate, String search, String refattr, String result) {
        this.variable = variable;
        this.iterate = iterate;
        this.search = search;
        this.refattr = refattr;
        this.result = result;
    }

    @Override
    public int execute(TicketContext ticketContext) {
        TemplateContext vars = ticketContext.getUrl();
        String wanted = vars.resolve(refattr);
        int count = vars.countVariants(iterate);
        for (int k = 1; k <= count; k++) {
            String prefix = iterate + (k == 1 ? "" : "#" + k);
            String value = vars.resolve(prefix + "." + search);
            if (value != null && value.equals(wanted)) {
                vars.set(variable, vars.resolve(prefix + "." + result));
                break;
            }
        }
        return 0;
    }
}
