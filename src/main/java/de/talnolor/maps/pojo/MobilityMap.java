/*
 * Groups the mobility content of a map: an enabled flag plus ordered lists of HaitiLayer,
 * LocationGroup and QuickSelectionGroup entries, each starting empty and returned live by its
 * getter. equals and hashCode compare the three lists in order, element by element, and then the
 * flag, so equality reaches down into every group and layer.
 */
package de.talnolor.maps.pojo;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains the definition of a mobility map, specifying haiti and mobility layer.
 * <p/>
 * Is part of Map Object.
 *
 * @see Map
 */
public class MobilityMap {
    private Boolean enabled;
    private List<HaitiLayer> haitiLayer = new ArrayList<>();
    private List<LocationGroup> locationGroup = new ArrayList<>();
    private List<QuickSelectionGroup> quickSelectionGroup = new ArrayList<>();

    public List<HaitiLayer> getHaitiLayer() {
        return haitiLayer;
    }

    public List<LocationGroup> getLocationGroup() {
        return locationGroup;
    }

    public List<QuickSelectionGroup> getQuickSelectionGroup() {
        return quickSelectionGroup;
    }

    /**
     * Returns the raw Boolean; unlike OfflineSupport.isOnlyOffline, it does not turn null into
     * false.
     */
    public Boolean getEnabled() {
        return enabled;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MobilityMap that = (MobilityMap) o;

        if (haitiLayer != null ? !haitiLayer.equals(that.haitiLayer) : that.haitiLayer != null)
            return false;
        if (locationGroup != null ? !locationGroup.equals(that.locationGroup) : that.locationGroup != null)
            return false;
        if (quickSelectionGroup != null ? !quickSelectionGroup.equals(that.quickSelectionGroup) : that.quickSelectionGroup != null)
            return false;
        return enabled != null ? enabled.equals(that.enabled) : that.enabled == null;

    }

    @Override
    public int hashCode() {
        // Example: with all three lists empty and enabled null, the hash is ((1*31+1)*31+1)*31 =
        // 30783.
        int result = haitiLayer != null ? haitiLayer.hashCode() : 0;
        result = 31 * result + (locationGroup != null ? locationGroup.hashCode() : 0);
        result = 31 * result + (quickSelectionGroup != null ? quickSelectionGroup.hashCode() : 0);
        result = 31 * result + (enabled != null ? enabled.hashCode() : 0);
        return result;
    }
}
