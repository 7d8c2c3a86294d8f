/*
 * Enum with the single constant STD, the only search mode defined.
 */
package de.talnolor.hci.model;

public enum HCIPTSearchMode {
    STD
}
