package de.talnolor;

/**
 * One row of the flattened list: either a stop header or one aggregation.
 */
public class AggregationItem {
    public EntryAggregation aggregation;
    // Integer.MAX_VALUE marks a stop header item
    public int order = Integer.MIN_VALUE;

    public AggregationItem(EntryAggregation aggregation) {
        this.aggregation = aggregation;
    }
}
