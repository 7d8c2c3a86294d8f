/*
 * Holds one location group of a mobility map: an id, a url, an alternative provider, two flags
 * marked deprecated, and an ordered list of LocationLayer entries. Only the layer list can be
 * replaced after construction. Equality and hashing cover every field and rely on each
 * LocationLayer's own equals and hashCode, so two groups match only when their whole layer lists
 * match.
 */
package de.talnolor.maps.pojo;

import java.util.ArrayList;
import java.util.List;

/**
 * Defines a group of Mobility Layer including a link to a web url.
 * <p/>
 * Is part of MobilityMap Object.
 *
 * @see MobilityMap
 */
public class LocationGroup {
    private String alternativeProvider;
    private String id;
    private Boolean supportsTimeRequest;
    private Boolean supportsViewModes;
    private String url;
    /**
     * Starts as an empty list, so the getter never returns null on a fresh instance, and
     * setLocationLayer keeps it that way by ignoring null.
     */
    private List<LocationLayer> locationLayer = new ArrayList<>();

    public String getUrl() {
        return url;
    }

    /**
     * Stores the passed list itself without copying it, so later changes the caller makes to that
     * list show up here. A null argument leaves the current list in place.
     */
    public void setLocationLayer(List<LocationLayer> locationLayer) {
        if (locationLayer != null) {
            this.locationLayer = locationLayer;
        }
    }

    /**
     * Returns the live list rather than a copy, so adding or removing layers through it changes
     * this group's equals and hashCode results.
     */
    public List<LocationLayer> getLocationLayer() {
        return locationLayer;
    }

    public String getId() {
        return id;
    }

    @Deprecated
    public Boolean getSupportsTimeRequest() {
        return supportsTimeRequest;
    }

    @Deprecated
    public Boolean getSupportsViewModes() {
        return supportsViewModes;
    }

    public String getAlternativeProvider() {
        return alternativeProvider;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an instance of a subclass is never equal to a
        // plain LocationGroup.
        if (o == null || getClass() != o.getClass()) return false;

        LocationGroup that = (LocationGroup) o;

        if (url != null ? !url.equals(that.url) : that.url != null) return false;
        if (locationLayer != null ? !locationLayer.equals(that.locationLayer) : that.locationLayer != null)
            return false;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (supportsTimeRequest != null ? !supportsTimeRequest.equals(that.supportsTimeRequest) : that.supportsTimeRequest != null)
            return false;
        if (supportsViewModes != null ? !supportsViewModes.equals(that.supportsViewModes) : that.supportsViewModes != null)
            return false;
        return alternativeProvider != null ? alternativeProvider.equals(that.alternativeProvider) : that.alternativeProvider == null;

    }

    @Override
    public int hashCode() {
        // Example: with every field null and an empty layer list, which hashes to 1, the result
        // goes 0, 1, 31, 961, 29791 and ends at 923521.
        int result = url != null ? url.hashCode() : 0;
        result = 31 * result + (locationLayer != null ? locationLayer.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (supportsTimeRequest != null ? supportsTimeRequest.hashCode() : 0);
        result = 31 * result + (supportsViewModes != null ? supportsViewModes.hashCode() : 0);
        result = 31 * result + (alternativeProvider != null ? alternativeProvider.hashCode() : 0);
        return result;
    }

}
