package de.talnolor.tracking;

/**
 * One key/value pair of data sent along with a tracked event or screen.
 */
public class TrackingEvent {

    private final String key;
    private final String value;

    public TrackingEvent(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }
}
