package de.talnolor.ticketing.favorites;

/**
 * Script action &lt;asyncrequest url logging&gt;: queues the expanded content as parameters for the
 * expanded URL in the online log queue, which sends it in the background. "logging" is the
 * report mode of the request (0 if not given).
 */
class AsyncRequestAction implements TicketAction {
    private final String content;
    private final String url;
    private final String logging;

    AsyncRequestAction(String content, String url, String logging) {
        this.content = content;
        this.url = url;
        this.logging = logging;
    }

    @Override
    public int execute(TicketContext ticketContext) {
        int reportMode = 0;
        try {
            reportMode = logging != null ? Integer.parseInt(logging) : 0;
        } catch (NumberFormatException ignored) {
            // not a report mode: none
        }
        LogSender.sendLog(ticketContext.getAppContext(), ticketContext.resolve(url),
                ticketContext.resolve(content), reportMode);
        return 0;
    }
}
