package de.talnolor.ticketing.web;

/**
 * Load state of a ticket.
 */
public enum LoadState
{
    LOADING, LOADED, FAILED
}
