/*
 * Enum with the single constant U, the only reservation state defined.
 */
package de.talnolor.hci.model;

public enum HCIReservationState {
    U
}
