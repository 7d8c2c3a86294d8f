/*
 * Channel option types: CUSTOMER_TYPE and NO_SOUND.
 */
package de.talnolor.hci.model;

public enum HCISubscrChannelOptionType {
    CUSTOMER_TYPE, NO_SOUND
}
