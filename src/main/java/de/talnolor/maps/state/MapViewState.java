package de.talnolor.maps.state;

import de.talnolor.maps.camera.MapPosition;

/**
 * The camera a map screen had when it was left, so that it comes back where it was.
 */
public class MapViewState {
    private MapPosition position;

    public MapPosition getPosition() {
        return position;
    }

    public void setPosition(MapPosition position) {
        this.position = position;
    }
}
