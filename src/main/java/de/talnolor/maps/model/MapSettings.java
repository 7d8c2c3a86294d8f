package de.talnolor.maps.model;

import de.talnolor.maps.pojo.Map;
import de.talnolor.maps.pojo.MobilityMap;

/**
 * The configuration of a map screen: the map (with its modes) and its mobility map (layers and
 * quick selections).
 */
public class MapSettings {
    private Map map = new Map();
    private MobilityMap config = new MobilityMap();

    public Map getMap() {
        return map;
    }

    public MobilityMap getConfig() {
        return config;
    }

    public void set(Map map) {
        this.map = map;
        if (map.getMobilitymap() != null) {
            config = map.getMobilitymap();
        }
    }
}
