/*
 * Enum with the single constant NONE, the only value it can hold.
 */
package de.talnolor.hci.model;

public enum HCIGetOperatorInfo {
    NONE
}
