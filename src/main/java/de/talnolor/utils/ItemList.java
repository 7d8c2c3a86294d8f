/*
 * Keeps its own copy of the given items, so later additions to or removals from the passed list do
 * not change the count or the lookups.
 */
package de.talnolor.utils;

import java.util.ArrayList;
import java.util.List;

public class ItemList<T> {

    private List<T> items = new ArrayList<>();

    public ItemList(List<T> items) {
        this.items.addAll(items);
    }

    public int getCount() {
        return items.size();
    }

    public T getItem(int index) {
        return items.get(index);
    }

}
