package de.talnolor.maps.livemap;

import de.talnolor.data.Journey2;

/**
 * Following a live-map vehicle with the camera. Following can be offered once enabled; it runs for
 * one journey at a time, at no less than the product's minimum zoom: the map centres on the
 * vehicle each time the live map loads it anew.
 */
public class FollowMode {
    private final boolean enabled;
    private Journey2 followed;
    private int minZoom;

    public FollowMode(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Whether the follow toggle is on: a journey is followed.
     */
    public boolean isEnabled() {
        return isFollowing();
    }

    /**
     * Whether following can be offered; it stays so while following.
     */
    public boolean canFollow() {
        return enabled;
    }

    public boolean isFollowing() {
        return followed != null;
    }

    /**
     * Whether the journey is the followed one, as the live map loads it anew (the same route).
     */
    public boolean isFollowing(Journey2 journey) {
        return followed != null && journey != null && followed.getRouteId() != null && followed.getRouteId().equals(journey.getRouteId());
    }

    public int getMinZoom() {
        return minZoom;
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
