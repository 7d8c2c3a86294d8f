package de.talnolor.maps.overlay;

/**
 * One change of the map's overlays: an overlay to add or to remove.
 */
public class MapUpdate {
    private final MapOverlay overlay;
    private final boolean remove;

    public MapUpdate(MapOverlay overlay, boolean remove) {
        this.overlay = overlay;
        this.remove = remove;
    }

    public MapOverlay getOverlay() {
        return overlay;
    }

    public boolean isRemove() {
        return remove;
    }
}
