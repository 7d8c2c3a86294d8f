package de.talnolor.ticketing.web;

import de.talnolor.proguard.Keep;

/**
 * A ticket kept in the {@link TicketStore}.
 */
@Keep
public class Ticket
{
    /**
     * Ticket id. Must be unique.
     */
    private String ticketId;

    /**
     * Ticket title.
     */
    private String title;

    /**
     * Ticket subtitle.
     */
    private String subtitle;

    /**
     * Any description of this ticket.
     */
    private String description;

    /**
     * URL the ticket content is fetched from.
     */
    private String url;

    /**
     * HTML content, fetched from {@link #url}.
     */
    private String htmlContent;

    /**
     * Type of content for this ticket.
     */
    private ContentType contentType;

    /**
     * Ticket load state.
     */
    private LoadState loadState;

    /**
     * HTTP status code received upon loading this ticket.
     */
    private int httpStatus;

    /**
     * Beginning of validity period for this ticket.
     */
    private long validFrom;

    /**
     * End of validity period for this ticket.
     */
    private long validUntil;

    /**
     * Date and time of the purchase of this ticket.
     */
    private long purchasedAt;

    /**
     * Reference handed over by the shop.
     */
    private String reference;

    public String getTicketId()
    {
        return ticketId;
    }

    public void setTicketId(String ticketId)
    {
        this.ticketId = ticketId;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setReference(String reference)
    {
        this.reference = reference;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public String getUrl()
    {
        return url;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public String getSubtitle()
    {
        return subtitle;
    }

    public void setSubtitle(String subtitle)
    {
        this.subtitle = subtitle;
    }

    public ContentType getContentType()
    {
        return contentType;
    }

    public void setContentType(ContentType contentType)
    {
        this.contentType = contentType;
    }

    public String getHtmlContent()
    {
        return htmlContent;
    }

    public void setHtmlContent(String htmlContent)
    {
        this.htmlContent = htmlContent;
    }

    public LoadState getLoadState()
    {
        return loadState;
    }

    public void setLoadState(LoadState loadState)
    {
        this.loadState = loadState;
    }

    public int getHttpStatus()
    {
        return httpStatus;
    }

    public void setHttpStatus(int httpStatus)
    {
        this.httpStatus = httpStatus;
    }

    public long getValidFrom()
    {
        return validFrom;
    }

    public void setValidFrom(long validFrom)
    {
        this.validFrom = validFrom;
    }

    public long getValidUntil()
    {
        return validUntil;
    }

    public void setValidUntil(long validUntil)
    {
        this.validUntil = validUntil;
    }

    public long getPurchasedAt()
    {
        return purchasedAt;
    }

    public void setPurchasedAt(long purchasedAt)
    {
        this.purchasedAt = purchasedAt;
    }
}
