package de.talnolor.maps.livemap;

import de.talnolor.data.Journey2;

/**
 * Following a live-map vehicle with the camera. Following is possible once enabled; it runs for
 * one journey at a time, at no less than the product's minimum zoom.
 */
public class FollowMode {
    private final boolean enabled;
    private Journey2 followed;
    private int minZoom;

    public FollowMode(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean canFollow() {
        return enabled && followed == null;
    }

    public boolean isFollowing() {
        return followed != null;
    }

    public void startFollowing(Journey2 journey) {
        startFollowing(journey, minZoom);
    }

    public void startFollowing(Journey2 journey, int minZoom) {
        if (enabled) {
            followed = journey;
            this.minZoom = minZoom;
        }
    }

    /**
     * Stops following the given journey (null: any).
     */
    public void stopFollowing(Journey2 journey) {
        if (journey == null || journey == followed) {
            followed = null;
        }
    }
}
