/*
 * Gives DiffUtil the sizes and items of the old and new connection lists, so an adapter can update
 * only the rows that changed.
 */
package de.talnolor.planner.overview;

import android.support.v7.util.DiffUtil;

import de.talnolor.data.Connection;

import java.util.List;

/**
 * Compares two connection lists of the overview; equal connections are the same row with the same
 * content.
 */
class ConnectionsDiffCallback extends DiffUtil.Callback {

    private final List<Connection> oldList;

    private final List<Connection> newList;

    ConnectionsDiffCallback(List<Connection> oldList, List<Connection> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    /**
     * Both checks use the same equals test. A connection whose equals result differs is therefore
     * treated as a removal plus an insertion, never as a row whose content changed in place.
     */
    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        return oldList.get(oldPosition).equals(newList.get(newPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        return oldList.get(oldPosition).equals(newList.get(newPosition));
    }
}
