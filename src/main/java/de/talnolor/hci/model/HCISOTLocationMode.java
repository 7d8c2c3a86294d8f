/*
 * Four location modes: in train, at a change stop, at the destination, or at a passed stop.
 */
package de.talnolor.hci.model;

public enum HCISOTLocationMode {
    IN_TRAIN, AT_CHANGE_STOP, AT_DESTINATION, AT_PASSED_STOP
}
