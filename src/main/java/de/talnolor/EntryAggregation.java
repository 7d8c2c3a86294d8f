/*
 * Holds a group of station-board entries that share line name, destination, origin and stop name,
 * with the first entry standing for the whole group. Ordering uses an optional sort config, then
 * product class, then a token-wise comparison of line names, then destination or origin, and
 * finally name length. The list is never empty, because the constructor adds the entry it
 * receives.
 */
package de.talnolor;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import de.talnolor.data.StationBoardEntry;
import de.talnolor.utils.AggregationSortConfig;
import de.talnolor.utils.DisplayFormatter;

import java.util.LinkedList;
import java.util.List;

public class EntryAggregation implements Comparable {
    /**
     * Stays null when no AggregationConfig is passed, and compareByDeparture then goes straight to
     * the product class.
     */
    private AggregationSortConfig sortConfig;
    public final List<StationBoardEntry> connections;

    @Override
    public int compareTo(@NonNull Object obj) {
        // Throws ClassCastException for any other type; through compareIgnoringTime it always
        // compares as a departure and logs a warning on each call.
        return compareIgnoringTime((EntryAggregation) obj);
    }

    public EntryAggregation(StationBoardEntry stationBoardEntry, @Nullable AggregationConfig aggregationConfig) {
        if (aggregationConfig != null) {
            this.sortConfig = new AggregationSortConfig();
            this.sortConfig.setPrimaryOrder(aggregationConfig.getPrimaryOrder());
            this.sortConfig.setSecondaryOrder(aggregationConfig.getSecondaryOrder());
        }
        this.connections = new LinkedList();
        this.connections.add(stationBoardEntry);
    }

    public StationBoardEntry getFirstConnection() {
        return (StationBoardEntry) this.connections.get(0);
    }

    /**
     * Checking only the first entry is enough, because compatibility is equality on four fields,
     * so every member already matches the first.
     */
    public boolean addIfCompatible(StationBoardEntry stationBoardEntry) {
        if (areCompatible(getFirstConnection(), stationBoardEntry)) {
            this.connections.add(stationBoardEntry);
            return true;
        }
        return false;
    }

    private boolean areCompatible(StationBoardEntry stationBoardEntry, StationBoardEntry stationBoardEntry2) {
        return stringsMatch(stationBoardEntry.getName(), stationBoardEntry2.getName()) && stringsMatch(stationBoardEntry.getDestination(), stationBoardEntry2.getDestination()) && stringsMatch(stationBoardEntry.getOrigin(), stationBoardEntry2.getOrigin()) && stringsMatch(stationBoardEntry.getStop().getLocation().getName(), stationBoardEntry2.getStop().getLocation().getName());
    }

    private boolean stringsMatch(String str, String str2) {
        // Null matches only null; a null and a non-null value never match.
        return (str == null && str2 == null) || (str != null && str2 != null && str.equals(str2));
    }

    public int compareIgnoringTime(@NonNull EntryAggregation entryAggregation) {
        Log.w("EntryAggregation", "Compared EntryAggregations without regards to departure/arrival! Consider using compareTo(EntryAggregation, boolean)!");
        return compareByDeparture(entryAggregation, true);
    }

    public int compareByDeparture(@NonNull EntryAggregation entryAggregation, boolean departure) {
        int result;
        if (this.sortConfig != null) {
            result = this.sortConfig.compare(this, entryAggregation);
            if (result != 0) {
                return result;
            }
        }
        // Example: product classes 4 and 16 give -12, so the first aggregation sorts earlier.
        result = getFirstConnection().getProductClass() - entryAggregation.getFirstConnection().getProductClass();
        if (result != 0) {
            return result;
        }
        String name = getFirstConnection().getName();
        String otherName = entryAggregation.getFirstConnection().getName();
        int length = name.length();
        int otherLength = otherName.length();
        int otherIndex = 0;
        int index = 0;
        // natural ordering: numeric tokens compare by length first, then digit by digit
        while (index < length && otherIndex < otherLength) {
            String token = DisplayFormatter.readToken(name, length, index);
            index += token.length();
            String otherToken = DisplayFormatter.readToken(otherName, otherLength, otherIndex);
            otherIndex += otherToken.length();
            if (DisplayFormatter.isDigit(token.charAt(0)) && DisplayFormatter.isDigit(otherToken.charAt(0))) {
                int tokenLength = token.length();
                result = tokenLength - otherToken.length();
                if (result == 0) {
                    for (int i = 0; i < tokenLength; i++) {
                        result = token.charAt(i) - otherToken.charAt(i);
                        if (result != 0) {
                            return result;
                        }
                    }
                }
            } else {
                result = DisplayFormatter.compareNames(token, otherToken);
            }
            if (result != 0) {
                return result;
            }
        }
        // Departure boards break ties by destination, arrival boards by origin.
        String own = departure ? getFirstConnection().getDestination() : getFirstConnection().getOrigin();
        String other = departure ? entryAggregation.getFirstConnection().getDestination() : entryAggregation.getFirstConnection().getOrigin();
        result = DisplayFormatter.compareNames(own, other);
        if (result == 0) {
            // With equal tokens and equal destination or origin, the shorter name sorts first.
            return length - otherLength;
        }
        return result;
    }
}
