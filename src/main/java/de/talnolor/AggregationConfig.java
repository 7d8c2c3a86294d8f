package de.talnolor;

import java.util.List;

/**
 * The configured order of a grouped station board: line names listed in the primary order come
 * first, in that order; among equal ones, destinations listed in the secondary order come first.
 */
public class AggregationConfig {

    private final List<String> primaryOrder;
    private final List<String> secondaryOrder;

    public AggregationConfig(List<String> primaryOrder, List<String> secondaryOrder) {
        this.primaryOrder = primaryOrder;
        this.secondaryOrder = secondaryOrder;
    }

    public List<String> getPrimaryOrder() {
        return primaryOrder;
    }

    public List<String> getSecondaryOrder() {
        return secondaryOrder;
    }
}
