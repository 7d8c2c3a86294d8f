package de.talnolor.location.request;

import de.talnolor.location.LocationListener;

/**
 * A request for one position, answered to its listener; it times out after the given time.
 */
public class LocationRequest {

    private final LocationListener listener;
    private long timeout = 30000;

    public LocationRequest(LocationListener listener) {
        this.listener = listener;
    }

    public LocationRequest setTimeout(long timeout) {
        this.timeout = timeout;
        return this;
    }

    public long getTimeout() {
        return timeout;
    }

    public LocationListener getListener() {
        return listener;
    }
}
