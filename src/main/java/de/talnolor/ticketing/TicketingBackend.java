package de.talnolor.ticketing;

/**
 * The ticketing system the app uses (setting TICKETING_SYSTEM): none, the app's own ticket
 * system, or the external shop connector.
 */
public enum TicketingBackend {
    NO,
    LIB,
    EOS
}
