/*
 * Board kinds for a station board request: DEP for departures, ARR for arrivals.
 */
package de.talnolor.hci.model;

public enum HCIStationBoardType {
    DEP, ARR
}
