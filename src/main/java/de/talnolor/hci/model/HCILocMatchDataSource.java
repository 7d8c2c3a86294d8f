/*
 * Enum with the single constant GS, the only data source defined.
 */
package de.talnolor.hci.model;

public enum HCILocMatchDataSource {
    GS
}
