package de.talnolor.utils;

/**
 * The connection an HCI request builder sends over. The builders take it but send nothing themselves; HciClient does.
 */
public interface HciConnection {
}
