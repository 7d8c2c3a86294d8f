/*
 * The real-time modes a request config can ask for: OFF, HYBRID or SERVER_DEFAULT.
 */
package de.talnolor.hci.model;

public enum HCIRTMode {
    OFF, HYBRID, SERVER_DEFAULT
}
