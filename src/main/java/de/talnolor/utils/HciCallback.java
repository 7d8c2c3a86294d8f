package de.talnolor.utils;

/**
 * Told about the progress of an HCI request built by a request builder. The builders take it but call nothing on it.
 */
public interface HciCallback {
}
