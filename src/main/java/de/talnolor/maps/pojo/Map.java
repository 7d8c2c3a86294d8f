/*
 * Top of the map configuration tree: Boolean switches for map behaviour, a name, two bounding
 * boxes, optional LiveMap, MobilityMap, Reachability and NetworkHaitiLayer sections, a station
 * zoom level, and an ordered list of MapMode entries. The class has no setters, so it only exposes
 * its values. Most getters pass nullable values straight through, while getSaveSettingsPersistent
 * and getLiveMapDrawRealtimeHint turn a missing value into a default. equals and hashCode work on
 * the raw fields, not on the getter results, and call each nested object's own equals and
 * hashCode, so comparing two maps compares the whole configuration below them.
 */
package de.talnolor.maps.pojo;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains MapModes and flags for various behaviours of the map module.
 *
 * @see MapMode
 */
public class Map {

    /**
     * Each of these Boolean flags may be null, and the matching getters return that null
     * unchanged, so callers have to choose their own default.
     */
    private Boolean tiltEnabled;
    private Boolean rotationEnabled;
    private Boolean locationSearchEnabled;
    private Boolean settingsScreenEnabled;
    private Boolean settingsScreenSinglePage;
    private Boolean markPositionEnabled;
    private Boolean showBoundingBoxEnabled;
    private Boolean currentPositionEnabled;
    private Boolean externalProductFilterEnabled;
    private Boolean clearOnDestroy;
    private Boolean showListFlyoutEnabled;
    private Boolean initialZoomCurrentPositionEnabled;
    /**
     * The nested sections may be null, and no default section is created when one is missing.
     */
    private LiveMap livemap;
    private MobilityMap mobilitymap;
    /**
     * Ordered list of map modes, empty rather than null by default. Order matters for equality
     * because List.equals compares element by element.
     */
    private List<MapMode> modes = new ArrayList<>();
    private BoundingBox boundingBox;
    /**
     * Kept, compared and hashed separately from boundingBox; nothing in this class checks how the
     * two boxes relate.
     */
    private BoundingBox boundingBoxMax;
    private String name;
    private Reachability reachability;
    /**
     * Read through getSaveSettingsPersistent, which turns null into false.
     */
    private Boolean saveSettingsPersistent;
    private Boolean augmentedReality;
    private Boolean showTakeMeThere;
    private NetworkHaitiLayer networkLayer;
    private Float zoomLevelForStation;
    /**
     * Read through a deprecated getter that turns null into true, the opposite default to
     * saveSettingsPersistent.
     */
    private Boolean liveMapDrawRealtimeHint;
    private Boolean flyoutsInitiallyExpanded;

    public LiveMap getLivemap() {
        return livemap;
    }

    public MobilityMap getMobilitymap() {
        return mobilitymap;
    }

    public String getName() {
        return name;
    }

    public Boolean getTiltEnabled() {
        return tiltEnabled;
    }

    public Boolean getRotationEnabled() {
        return rotationEnabled;
    }

    public Boolean getLocationSearchEnabled() {
        return locationSearchEnabled;
    }

    public Boolean getSettingsScreenEnabled() {
        return settingsScreenEnabled;
    }

    public Boolean getSettingsScreenSinglePage() {
        return settingsScreenSinglePage;
    }

    public Boolean getMarkPositionEnabled() {
        return markPositionEnabled;
    }

    public Boolean getShowBoundingBoxEnabled() {
        return showBoundingBoxEnabled;
    }

    public Boolean getCurrentPositionEnabled() {
        return currentPositionEnabled;
    }

    public Boolean getExternalProductFilterEnabled() {
        return externalProductFilterEnabled;
    }

    public Boolean getClearOnDestroy() {
        return clearOnDestroy;
    }

    public Boolean getShowListFlyoutEnabled() {
        return showListFlyoutEnabled;
    }

    public Boolean getInitialZoomCurrentPositionEnabled() {
        return initialZoomCurrentPositionEnabled;
    }

    /**
     * Returns the live list, so changes made through it alter this map's equals and hashCode
     * results.
     */
    public List<MapMode> getModes() {
        return modes;
    }

    public BoundingBox getBoundingBox() {
        return boundingBox;
    }

    public BoundingBox getBoundingBoxMax() {
        return boundingBoxMax;
    }

    public Reachability getReachability() {
        return reachability;
    }

    /**
     * Returns a primitive boolean, so callers never see null: null and FALSE both give false, and
     * TRUE gives true. Because equals compares the raw field, a map holding null and one holding
     * FALSE give the same value here yet are not equal.
     */
    public boolean getSaveSettingsPersistent() {
        return saveSettingsPersistent != null && saveSettingsPersistent;
    }

    /**
     * Returns the augmentedReality field as it is, null included.
     */
    public Boolean getAugmentedRealityEnabled() {
        return augmentedReality;
    }

    public Boolean getShowTakeMeThere() {
        return showTakeMeThere;
    }

    public NetworkHaitiLayer getNetworkLayer() {
        return networkLayer;
    }

    /**
     * Nullable Float, returned without any range check.
     */
    public Float getZoomLevelForStation() {
        return zoomLevelForStation;
    }

    @Deprecated
    public Boolean getLiveMapDrawRealtimeHint() {
        // Treats a missing value as enabled: null and TRUE give true, and only an explicit FALSE
        // gives false. The return type is Boolean, but this getter never returns null.
        return liveMapDrawRealtimeHint == null || liveMapDrawRealtimeHint;
    }

    public Boolean getFlyoutsInitiallyExpanded() {
        return flyoutsInitiallyExpanded;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires an exact class match, so an instance of a subclass is never equal to a Map.
        if (o == null || getClass() != o.getClass()) return false;

        Map map = (Map) o;

        // Nested sections are compared through their own equals, so this check goes as deep as
        // LiveMap and MobilityMap define it. A null section matches only another null section.
        if (livemap != null ? !livemap.equals(map.livemap) : map.livemap != null) return false;
        if (mobilitymap != null ? !mobilitymap.equals(map.mobilitymap) : map.mobilitymap != null)
            return false;
        if (name != null ? !name.equals(map.name) : map.name != null) return false;
        if (tiltEnabled != null ? !tiltEnabled.equals(map.tiltEnabled) : map.tiltEnabled != null)
            return false;
        if (rotationEnabled != null ? !rotationEnabled.equals(map.rotationEnabled) : map.rotationEnabled != null)
            return false;
        if (locationSearchEnabled != null ? !locationSearchEnabled.equals(map.locationSearchEnabled) : map.locationSearchEnabled != null)
            return false;
        if (settingsScreenEnabled != null ? !settingsScreenEnabled.equals(map.settingsScreenEnabled) : map.settingsScreenEnabled != null)
            return false;
        if (settingsScreenSinglePage != null ? !settingsScreenSinglePage.equals(map.settingsScreenSinglePage) : map.settingsScreenSinglePage != null)
            return false;
        if (markPositionEnabled != null ? !markPositionEnabled.equals(map.markPositionEnabled) : map.markPositionEnabled != null)
            return false;
        if (showBoundingBoxEnabled != null ? !showBoundingBoxEnabled.equals(map.showBoundingBoxEnabled) : map.showBoundingBoxEnabled != null)
            return false;
        if (currentPositionEnabled != null ? !currentPositionEnabled.equals(map.currentPositionEnabled) : map.currentPositionEnabled != null)
            return false;
        if (externalProductFilterEnabled != null ? !externalProductFilterEnabled.equals(map.externalProductFilterEnabled) : map.externalProductFilterEnabled != null)
            return false;
        if (clearOnDestroy != null ? !clearOnDestroy.equals(map.clearOnDestroy) : map.clearOnDestroy != null)
            return false;
        if (showListFlyoutEnabled != null ? !showListFlyoutEnabled.equals(map.showListFlyoutEnabled) : map.showListFlyoutEnabled != null)
            return false;
        if (initialZoomCurrentPositionEnabled != null ? !initialZoomCurrentPositionEnabled.equals(map.initialZoomCurrentPositionEnabled) : map.initialZoomCurrentPositionEnabled != null)
            return false;
        // Two maps holding the same modes in a different order are not equal.
        if (modes != null ? !modes.equals(map.modes) : map.modes != null) return false;
        if (boundingBox != null ? !boundingBox.equals(map.boundingBox) : map.boundingBox != null)
            return false;
        if (boundingBoxMax != null ? !boundingBoxMax.equals(map.boundingBoxMax) : map.boundingBoxMax != null)
            return false;
        if (reachability != null ? !reachability.equals(map.reachability) : map.reachability != null)
            return false;
        if (saveSettingsPersistent != null ? !saveSettingsPersistent.equals(map.saveSettingsPersistent) : map.saveSettingsPersistent != null)
            return false;
        if (augmentedReality != null ? !augmentedReality.equals(map.augmentedReality) : map.augmentedReality != null)
            return false;
        if (showTakeMeThere != null ? !showTakeMeThere.equals(map.showTakeMeThere) : map.showTakeMeThere != null)
            return false;
        if (networkLayer != null ? !networkLayer.equals(map.networkLayer) : map.networkLayer != null)
            return false;
        if (liveMapDrawRealtimeHint != null ? !liveMapDrawRealtimeHint.equals(map.liveMapDrawRealtimeHint) : map.liveMapDrawRealtimeHint != null)
            return false;
        return flyoutsInitiallyExpanded != null ? flyoutsInitiallyExpanded.equals(map.flyoutsInitiallyExpanded) : map.flyoutsInitiallyExpanded == null;

    }

    @Override
    public int hashCode() {
        // A null field adds 0, and each step multiplies by 31 with silent int overflow. Example: a
        // fresh instance with every field null and an empty modes list gets 1 from the list at the
        // sixteenth step, then nine more multiplications by 31, so it hashes to 31 to the ninth
        // power reduced to a signed int.
        int result = livemap != null ? livemap.hashCode() : 0;
        result = 31 * result + (mobilitymap != null ? mobilitymap.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        // TRUE adds 1231, FALSE adds 1237 and null adds 0, so the three states of a flag lead to
        // different hashes.
        result = 31 * result + (tiltEnabled != null ? tiltEnabled.hashCode() : 0);
        result = 31 * result + (rotationEnabled != null ? rotationEnabled.hashCode() : 0);
        result = 31 * result + (locationSearchEnabled != null ? locationSearchEnabled.hashCode() : 0);
        result = 31 * result + (settingsScreenEnabled != null ? settingsScreenEnabled.hashCode() : 0);
        result = 31 * result + (settingsScreenSinglePage != null ? settingsScreenSinglePage.hashCode() : 0);
        result = 31 * result + (markPositionEnabled != null ? markPositionEnabled.hashCode() : 0);
        result = 31 * result + (showBoundingBoxEnabled != null ? showBoundingBoxEnabled.hashCode() : 0);
        result = 31 * result + (currentPositionEnabled != null ? currentPositionEnabled.hashCode() : 0);
        result = 31 * result + (externalProductFilterEnabled != null ? externalProductFilterEnabled.hashCode() : 0);
        result = 31 * result + (clearOnDestroy != null ? clearOnDestroy.hashCode() : 0);
        result = 31 * result + (showListFlyoutEnabled != null ? showListFlyoutEnabled.hashCode() : 0);
        result = 31 * result + (initialZoomCurrentPositionEnabled != null ? initialZoomCurrentPositionEnabled.hashCode() : 0);
        result = 31 * result + (modes != null ? modes.hashCode() : 0);
        result = 31 * result + (boundingBox != null ? boundingBox.hashCode() : 0);
        result = 31 * result + (boundingBoxMax != null ? boundingBoxMax.hashCode() : 0);
        result = 31 * result + (reachability != null ? reachability.hashCode() : 0);
        result = 31 * result + (saveSettingsPersistent != null ? saveSettingsPersistent.hashCode() : 0);
        result = 31 * result + (augmentedReality != null ? augmentedReality.hashCode() : 0);
        result = 31 * result + (showTakeMeThere != null ? showTakeMeThere.hashCode() : 0);
        result = 31 * result + (networkLayer != null ? networkLayer.hashCode() : 0);
        result = 31 * result + (liveMapDrawRealtimeHint != null ? liveMapDrawRealtimeHint.hashCode() : 0);
        result = 31 * result + (flyoutsInitiallyExpanded != null ? flyoutsInitiallyExpanded.hashCode() : 0);
        return result;
    }
}
