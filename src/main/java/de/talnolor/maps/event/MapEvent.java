package de.talnolor.maps.event;

/**
 * A change of the map view's life-cycle state.
 */
public class MapEvent {
    private final MapEventType type;

    public MapEvent(MapEventType type) {
        this.type = type;
    }

    public MapEventType getType() {
        return type;
    }
}
