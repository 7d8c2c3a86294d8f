package de.talnolor;

import java.util.Comparator;

/**
 * Orders aggregations as departures (by destination) or arrivals (by origin).
 */
public class EntryAggregationComparator implements Comparator<EntryAggregation> {

    private final boolean departure;

    public EntryAggregationComparator(boolean departure) {
        this.departure = departure;
    }

    @Override
    public int compare(EntryAggregation first, EntryAggregation second) {
        return first.compareByDeparture(second, departure);
    }
}
