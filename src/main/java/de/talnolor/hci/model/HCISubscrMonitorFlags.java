package de.talnolor.hci.model;

/**
 * What a monitor subscription reports. The wire value is the constant's name.
 */
public enum HCISubscrMonitorFlags {

    DELAY, CANCELLATION, PLATFORM, MESSAGE;

    /**
     * Unknown values and null throw IllegalArgumentException.
     */
    public static HCISubscrMonitorFlags fromValue(String value) {
        if (value == null) {
            throw new IllegalArgumentException("null");
        }
        return valueOf(value);
    }
}
