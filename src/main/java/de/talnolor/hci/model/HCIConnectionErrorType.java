/*
 * Enum with the single constant OK, the only error type defined.
 */
package de.talnolor.hci.model;

public enum HCIConnectionErrorType {
    OK
}
