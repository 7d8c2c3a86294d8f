/*
 * Enum with the single constant ANDROID, the only channel type defined.
 */
package de.talnolor.hci.model;

public enum HCISubscrChannelType {
    ANDROID
}
