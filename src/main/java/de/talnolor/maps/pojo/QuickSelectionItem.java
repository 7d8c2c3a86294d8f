/*
 * Links a quick selection entry to up to three layer objects and keeps two separate nullable
 * enable flags. Equality and hash cover all five fields. Only getters are declared, so this class
 * never assigns the fields.
 */
package de.talnolor.maps.pojo;

public class QuickSelectionItem {

    private LocationLayer layerRef;

    private SettingsLayer settingsRef;

    private HaitiLayer haitiRef;

    private Boolean quickSelectionEnabled;

    private Boolean isEnabled;

    public LocationLayer getLayerRef() {
        return layerRef;
    }

    public SettingsLayer getSettingsRef() {
        return settingsRef;
    }

    public HaitiLayer getHaitiRef() {
        return haitiRef;
    }

    public Boolean getQuickSelectionEnabled() {
        return quickSelectionEnabled;
    }

    public Boolean getIsEnabled() {
        return isEnabled;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        QuickSelectionItem that = (QuickSelectionItem) o;
        // The three references are compared with their own classes' equals, which is not defined
        // here.
        if (layerRef != null ? !layerRef.equals(that.layerRef) : that.layerRef != null) {
            return false;
        }
        if (settingsRef != null ? !settingsRef.equals(that.settingsRef) : that.settingsRef != null) {
            return false;
        }
        if (haitiRef != null ? !haitiRef.equals(that.haitiRef) : that.haitiRef != null) {
            return false;
        }
        if (quickSelectionEnabled != null ? !quickSelectionEnabled.equals(that.quickSelectionEnabled) : that.quickSelectionEnabled != null) {
            return false;
        }
        // For both flags, null and FALSE count as different values.
        return isEnabled != null ? isEnabled.equals(that.isEnabled) : that.isEnabled == null;
    }

    @Override
    public int hashCode() {
        int result = layerRef != null ? layerRef.hashCode() : 0;
        result = 31 * result + (settingsRef != null ? settingsRef.hashCode() : 0);
        result = 31 * result + (haitiRef != null ? haitiRef.hashCode() : 0);
        result = 31 * result + (quickSelectionEnabled != null ? quickSelectionEnabled.hashCode() : 0);
        // Fields are folded in declaration order as result times 31 plus the field hash. With only
        // isEnabled set to TRUE, every earlier step stays 0 and the result is
        // Boolean.TRUE.hashCode(), 1231.
        result = 31 * result + (isEnabled != null ? isEnabled.hashCode() : 0);
        return result;
    }
}
