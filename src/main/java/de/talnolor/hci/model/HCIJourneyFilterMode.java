/*
 * The two filter modes, BIT and INC, used for a journey filter's mode.
 */
package de.talnolor.hci.model;

public enum HCIJourneyFilterMode {
    BIT,
    INC
}
