/*
 * Turns a flat list of station-board entries into ordered display items. aggregateConnections puts
 * each entry into groups keyed by the index of every product mask its class overlaps, merging
 * compatible entries into one EntryAggregation. flattenGroups then sorts each group and emits its
 * items group by group. aggregateWithSections does the same per stop name, ordering stops with
 * sortByValue on their distance and putting a header item before each stop's aggregations.
 */
package de.talnolor;

import android.support.annotation.Nullable;

import de.talnolor.data.Location;
import de.talnolor.data.StationBoard;
import de.talnolor.data.StationBoardEntry;
import de.talnolor.utils.GeoUtils;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class EntryAggregator {
    public static AbstractMap<Integer, List<EntryAggregation>> aggregateConnections(int[] productMasks, List<StationBoardEntry> list, @Nullable AggregationConfig aggregationConfig) {
        // A TreeMap iterates group keys in ascending order, so groups come out in mask order and
        // the Integer.MAX_VALUE group comes last.
        AbstractMap groups = new TreeMap();
        for (StationBoardEntry stationBoardEntry : list) {
            boolean grouped = false;
            for (int i = 0; i < productMasks.length; i++) {
                // An entry can land in several groups; for example class 6 with masks {2, 4} joins
                // both group 0 and group 1.
                if ((productMasks[i] & stationBoardEntry.getProductClass()) != 0) {
                    EntryAggregator.addToGroup(groups, Integer.valueOf(i), stationBoardEntry, aggregationConfig);
                    grouped = true;
                }
            }
            // entries matching no product mask are collected in a trailing group
            if (!grouped) {
                EntryAggregator.addToGroup(groups, Integer.valueOf(Integer.MAX_VALUE), stationBoardEntry, aggregationConfig);
            }
        }
        return groups;
    }

    private static void addToGroup(AbstractMap<Integer, List<EntryAggregation>> groups, Integer group, StationBoardEntry stationBoardEntry, @Nullable AggregationConfig aggregationConfig) {
        // The first entry for a key creates the list with a fresh aggregation; later entries go
        // through addToGroupList.
        if (groups.get(group) == null) {
            groups.put(group, new LinkedList());
            groups.get(group).add(new EntryAggregation(stationBoardEntry, aggregationConfig));
            return;
        }
        EntryAggregator.addToGroupList((List) groups.get(group), stationBoardEntry, aggregationConfig);
    }

    private static void addToGroupList(List<EntryAggregation> list, StationBoardEntry stationBoardEntry, @Nullable AggregationConfig aggregationConfig) {
        boolean added = false;
        // The first aggregation that accepts the entry keeps it; if none does, the entry starts a
        // new aggregation at the end of the list.
        for (int i = 0; i < list.size(); i++) {
            added = list.get(i).addIfCompatible(stationBoardEntry);
            if (added) {
                break;
            }
        }
        if (!added) {
            list.add(new EntryAggregation(stationBoardEntry, aggregationConfig));
        }
    }

    public static ArrayList<AggregationItem> flattenGroups(AbstractMap<Integer, List<EntryAggregation>> groups, boolean departure) {
        ArrayList<AggregationItem> items = new ArrayList();
        for (Map.Entry<Integer, List<EntryAggregation>> value : groups.entrySet()) {
            List<EntryAggregation> list = value.getValue();
            // Sorting happens in place, so the lists inside the passed map are reordered as well.
            Collections.sort(list, new EntryAggregationComparator(departure));
            for (EntryAggregation aggregation : list) {
                items.add(new AggregationItem(aggregation));
            }
        }
        return items;
    }

    public static ArrayList<AggregationItem> aggregateWithSections(int[] productMasks, List<StationBoardEntry> list, @Nullable AggregationConfig aggregationConfig, boolean departure, StationBoard stationBoard) {
        Map aggregationsByStop = new HashMap();
        Map entriesByStop = new HashMap();
        Map distancesByStop = new LinkedHashMap();
        Location requestLocation = stationBoard != null ? stationBoard.getRequest().getLocation() : null;
        for (StationBoardEntry stationBoardEntry : list) {
            String stopName = stationBoardEntry.getStop().getLocation().getName();
            // Distance stays -1 when no station board is given, and so no request location.
            int distance = requestLocation != null ? GeoUtils.getDistance(stationBoardEntry.getStop().getLocation().getGeoPoint(), requestLocation.getGeoPoint()) : -1;
            if (entriesByStop.containsKey(stopName)) {
                ((List) entriesByStop.get(stopName)).add(stationBoardEntry);
            } else {
                List stopEntries = new ArrayList();
                stopEntries.add(stationBoardEntry);
                entriesByStop.put(stopName, stopEntries);
            }
            // Every entry of a stop overwrites the stored value, so the distance of the stop's
            // last entry stands for the stop.
            distancesByStop.put(stopName, Integer.valueOf(distance));
        }
        // Reassigning to the sorted copy fixes the order in which the stop sections are emitted
        // below.
        distancesByStop = EntryAggregator.sortByValue(distancesByStop);
        for (Map.Entry entry : (Set<Map.Entry>) entriesByStop.entrySet()) {
            aggregationsByStop.put(entry.getKey(), EntryAggregator.aggregateConnections(productMasks, (List) entry.getValue(), aggregationConfig));
        }
        ArrayList<AggregationItem> items = new ArrayList();
        for (Map.Entry stop : (Set<Map.Entry>) distancesByStop.entrySet()) {
            List<EntryAggregation> aggregations;
            // header item for the stop
            AggregationItem aggregationItem = new AggregationItem(new EntryAggregation((StationBoardEntry) ((List) entriesByStop.get(stop.getKey())).get(0), null));
            aggregationItem.order = Integer.MAX_VALUE;
            items.add(aggregationItem);
            for (Map.Entry group : (Set<Map.Entry>) ((AbstractMap) aggregationsByStop.get(stop.getKey())).entrySet()) {
                aggregations = (List<EntryAggregation>) group.getValue();
                // Sorts each group list in place inside aggregationsByStop.
                Collections.sort(aggregations, new EntryAggregationComparator(departure));
                for (EntryAggregation aggregation : aggregations) {
                    items.add(new AggregationItem(aggregation));
                }
            }
        }
        return items;
    }

    /**
     * Sorts the entries with MapValueComparator and copies them into a LinkedHashMap, which keeps
     * that order on iteration; the passed map is left unchanged.
     */
    private static <K, V extends Comparable<? super V>> Map<K, V> sortByValue(Map<K, V> map) {
        List linkedList = new LinkedList(map.entrySet());
        Collections.sort(linkedList, new MapValueComparator());
        Map linkedHashMap = new LinkedHashMap();
        for (Map.Entry entry : (List<Map.Entry>) linkedList) {
            linkedHashMap.put(entry.getKey(), entry.getValue());
        }
        return linkedHashMap;
    }
}
