/*
 * Describes one selectable map mode: an id, a name key, two lists of configuration keys (plain and
 * retina), a host key, three system-mode flags, a notice key and an optional OfflineSupport
 * section. All values can only be read, and both key lists start empty and are returned live.
 * equals and hashCode cover every field in the same order, including the OfflineSupport section,
 * so when Map compares its list of modes the comparison reaches down into the offline settings.
 */
package de.talnolor.maps.pojo;

import java.util.ArrayList;
import java.util.List;

/**
 * Defines Mode of the map (Normal, Satellite, or List mode).
 * <p/>
 * Is part of Map Object.
 *
 * @see Map
 */
public class MapMode {

    private String id;
    private String nameKey;
    /**
     * Empty by default. Order and duplicates both count for equality, since List.equals compares
     * position by position.
     */
    private List<String> configKeys = new ArrayList<>();
    private List<String> retinaConfigKeys = new ArrayList<>();
    private String hostKey;
    /**
     * Three independent nullable flags; nothing here stops more than one of them from being TRUE.
     */
    private Boolean systemModeMap;
    private Boolean systemModeSatellite;
    private Boolean systemModeList;

    private String noticeKey;

    /**
     * Optional: null equals only null in equals and adds 0 in hashCode.
     */
    private OfflineSupport offlineSupport;

    public String getId() {
        return id;
    }

    public String getNameKey() {
        return nameKey;
    }

    /**
     * Returns the stored list itself, so changes made by callers alter this mode's equals and
     * hashCode results.
     */
    public List<String> getConfigKeys() {
        return configKeys;
    }

    public List<String> getRetinaConfigKeys() {
        return retinaConfigKeys;
    }

    public String getHostKey() {
        return hostKey;
    }

    public Boolean getSystemModeMap() {
        return systemModeMap;
    }

    public Boolean getSystemModeSatellite() {
        return systemModeSatellite;
    }

    public Boolean getSystemModeList() {
        return systemModeList;
    }

    public String getNoticeKey() {
        return noticeKey;
    }

    public OfflineSupport getOfflineSupport() {
        return offlineSupport;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MapMode mapMode = (MapMode) o;

        if (id != null ? !id.equals(mapMode.id) : mapMode.id != null) return false;
        if (nameKey != null ? !nameKey.equals(mapMode.nameKey) : mapMode.nameKey != null)
            return false;
        if (configKeys != null ? !configKeys.equals(mapMode.configKeys) : mapMode.configKeys != null)
            return false;
        if (retinaConfigKeys != null ? !retinaConfigKeys.equals(mapMode.retinaConfigKeys) : mapMode.retinaConfigKeys != null)
            return false;
        if (hostKey != null ? !hostKey.equals(mapMode.hostKey) : mapMode.hostKey != null)
            return false;
        if (systemModeMap != null ? !systemModeMap.equals(mapMode.systemModeMap) : mapMode.systemModeMap != null)
            return false;
        if (systemModeSatellite != null ? !systemModeSatellite.equals(mapMode.systemModeSatellite) : mapMode.systemModeSatellite != null)
            return false;
        if (systemModeList != null ? !systemModeList.equals(mapMode.systemModeList) : mapMode.systemModeList != null)
            return false;
        if (noticeKey != null ? !noticeKey.equals(mapMode.noticeKey) : mapMode.noticeKey != null)
            return false;
        // Calls OfflineSupport.equals, which also checks its Zoomable part, so two modes that
        // differ only there are not equal.
        return offlineSupport != null ? offlineSupport.equals(mapMode.offlineSupport) : mapMode.offlineSupport == null;
    }

    @Override
    public int hashCode() {
        // Example: with every field null and both lists empty, the result goes 0, 0, 1, 32 and
        // then 992, 30752, 953312, 29552672 and 916132832. The last multiplication overflows and
        // gives -1664653280.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (nameKey != null ? nameKey.hashCode() : 0);
        result = 31 * result + (configKeys != null ? configKeys.hashCode() : 0);
        result = 31 * result + (retinaConfigKeys != null ? retinaConfigKeys.hashCode() : 0);
        result = 31 * result + (hostKey != null ? hostKey.hashCode() : 0);
        result = 31 * result + (systemModeMap != null ? systemModeMap.hashCode() : 0);
        result = 31 * result + (systemModeSatellite != null ? systemModeSatellite.hashCode() : 0);
        result = 31 * result + (systemModeList != null ? systemModeList.hashCode() : 0);
        result = 31 * result + (noticeKey != null ? noticeKey.hashCode() : 0);
        result = 31 * result + (offlineSupport != null ? offlineSupport.hashCode() : 0);
        return result;
    }
}
