/*
 * Converts an Android fix into fixed-point values once, at construction, so the getters and
 * getGeoPoint only read the stored ints.
 */
package de.talnolor.location;

import de.talnolor.data.DateTime;
import de.talnolor.data.GeoPoint;

/**
 * A position fix of the device: coordinates in micro-degrees, accuracy in metres and the time it
 * was taken.
 */
public class CurrentLocation {

    private final int latitude;
    private final int longitude;
    private final int accuracy;
    private final DateTime timestamp;

    public CurrentLocation(android.location.Location fix) {
        // Multiplying by 1E6 and casting truncates toward zero, e.g. 52.5123456789 becomes
        // 52512345.
        latitude = (int) (fix.getLatitude() * 1E6);
        longitude = (int) (fix.getLongitude() * 1E6);
        // Accuracy is rounded to whole metres, e.g. 4.5 becomes 5.
        accuracy = Math.round(fix.getAccuracy());
        timestamp = new DateTime(fix.getTime());
    }

    public int getLatitude() {
        return latitude;
    }

    public int getLongitude() {
        return longitude;
    }

    public GeoPoint getGeoPoint() {
        return new GeoPoint(latitude, longitude);
    }

    public int getAccuracy() {
        return accuracy;
    }

    public DateTime getTimestamp() {
        return timestamp;
    }
}
