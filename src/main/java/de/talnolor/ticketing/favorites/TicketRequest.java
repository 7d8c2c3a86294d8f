/*
 * Ticket action that turns its keys into request data through the context's resolver and passes
 * everything to TicketRequest2.request. The primary key is resolved as plain data when the format
 * is "json" and through resolveXml otherwise. The secondary and tertiary keys are optional, while
 * the fallback key is always resolved.
 */
package de.talnolor.ticketing.favorites;

public final class TicketRequest implements TicketAction {
    String primaryKey;
    String secondaryKey;
    String tertiaryKey;
    String fallbackKey;
    boolean useJson;

    private String format;
    private String callbackName;

    /**
     * format must be non-null, because execute calls equals on it.
     */
    TicketRequest(String primaryKey, String secondaryKey, String tertiaryKey, String fallbackKey, boolean useJson, String format, String callbackName) {
        this.primaryKey = primaryKey;
        this.secondaryKey = secondaryKey;
        this.tertiaryKey = tertiaryKey;
        this.fallbackKey = fallbackKey;
        this.useJson = useJson;
        this.format = format;
        this.callbackName = callbackName;
    }

    @Override
    public int execute(TicketContext ticketContext) {
        String primaryPostData;

        if (format.equals("json")) {
            primaryPostData = ticketContext.getResolver().resolve(primaryKey);
        }
        else {
            primaryPostData = ticketContext.getResolver().resolveXml(primaryKey);
        }
        String secondaryPostData = null;
        // A null key skips resolution and passes null for that part.
        if (secondaryKey != null) {
            secondaryPostData = ticketContext.getResolver().resolve(secondaryKey);
        }
        String tertiaryPostData = null;
        if (tertiaryKey != null) {
            tertiaryPostData = ticketContext.getResolver().resolve(tertiaryKey);
        }
        String fallbackURL = ticketContext.getResolver().resolve(fallbackKey);
        // useJson and format are passed on separately, so the primary data's resolution depends
        // only on format.
        TicketRequest2.request(ticketContext.getAppContext(), primaryPostData, secondaryPostData, tertiaryPostData, fallbackURL, ticketContext, useJson, format, callbackName);

        // The result is the same for every call, whatever the request does.
        return -1;
    }
}
