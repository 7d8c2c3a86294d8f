/*
 * Sorts map entries by their values' natural order, ignoring keys; a null value in the first entry
 * throws NullPointerException.
 */
package de.talnolor;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders map entries by their values, ascending.
 */
public class MapValueComparator<K, V extends Comparable<? super V>> implements Comparator<Map.Entry<K, V>> {

    @Override
    public int compare(Map.Entry<K, V> first, Map.Entry<K, V> second) {
        return first.getValue().compareTo(second.getValue());
    }
}
