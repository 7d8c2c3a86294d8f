package de.talnolor.ticketing.web;

/**
 * Type of content for a ticket.
 */
public enum ContentType
{
    HTML
}
