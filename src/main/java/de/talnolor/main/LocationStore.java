package de.talnolor.main;

import de.talnolor.data.Location;

import java.util.HashMap;
import java.util.Map;

/**
 * Locations handed to the app by other apps, kept by name for the rest of the process.
 */
public class LocationStore {

    private static final Map<String, Location> locations = new HashMap<>();

    public static synchronized Location findLocation(String name) {
        return locations.get(name);
    }

    public static synchronized void saveLocation(Location location) {
        locations.put(location.getName(), location);
    }
}
