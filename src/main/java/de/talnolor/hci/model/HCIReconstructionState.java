/*
 * Enum with the single constant U, the only reconstruction state defined.
 */
package de.talnolor.hci.model;

public enum HCIReconstructionState {
    U
}
