package de.talnolor.maps.utils;

import android.content.Context;

import de.talnolor.maps.MapItem;
import de.talnolor.maps.MapPinType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The map items (e.g. entrances, stops of other modes) that belong to a station, by station id.
 */
public class MapItemProvider {
    private static final Map<String, List<MapItem>> ITEMS = new HashMap<>();

    public static synchronized void addMapItem(String stationId, MapItem item) {
        List<MapItem> items = ITEMS.get(stationId);
        if (items == null) {
            items = new ArrayList<>();
            ITEMS.put(stationId, items);
        }
        items.add(item);
    }

    /**
     * The station's items of the given pin type (null: all).
     */
    public static synchronized List<MapItem> getMapItems(Context context, MapPinType type, String stationId) {
        List<MapItem> result = new ArrayList<>();
        List<MapItem> items = ITEMS.get(stationId);
        if (items != null) {
            for (MapItem item : items) {
                if (type == null || item.getType() == type) {
                    result.add(item);
                }
            }
        }
        return result;
    }
}
