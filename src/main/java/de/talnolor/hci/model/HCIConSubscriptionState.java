/*
 * Enum with the single constant U, the only value this state can hold.
 */
package de.talnolor.hci.model;

public enum HCIConSubscriptionState {
    U
}
