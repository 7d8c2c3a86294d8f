package de.talnolor.location.request;

import de.talnolor.location.LocationListener;

/**
 * A request for one position, answered to its listener; it times out after the given time.
 */
public class LocationRequest {

    private final LocationListener listener;
    private long timeout = 30000;
    private int interval = 10000;

    public LocationRequest(LocationListener listener) {
        this.listener = listener;
    }

    public LocationRequest setTimeout(long timeout) {
        this.timeout = timeout;
        return this;
    }

    /**
     * For a request that stays (DataStore.addRequest): the time between positions in ms.
     */
    public LocationRequest setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    public int getInterval() {
        return interval;
    }

    public long getTimeout() {
        return timeout;
    }

    public LocationListener getListener() {
        return listener;
    }
}
