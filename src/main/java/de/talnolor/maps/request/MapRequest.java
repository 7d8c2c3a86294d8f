package de.talnolor.maps.request;

/**
 * What a map view is created for: the tag of the map screen ("mobilitymap", "livemap", ...).
 */
public class MapRequest {
    private final String type;

    public MapRequest(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
