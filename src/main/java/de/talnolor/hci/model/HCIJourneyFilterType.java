/*
 * The two filter types, PROD and UIC, used for a journey filter's type.
 */
package de.talnolor.hci.model;

public enum HCIJourneyFilterType {
    PROD,
    UIC
}
