package de.talnolor.utils;

/**
 * The client profile of an HCI request builder. The builders take it but read nothing from it.
 */
public interface HciProfile {
}
