package de.talnolor.voice;

import android.support.annotation.NonNull;

import de.talnolor.data.DateTime;

/**
 * Sorted by ascending rank, then by timestamp. pinned and duration play no part in the order.
 */
public class SortableEntry implements Comparable {
    private String name;
    private boolean pinned;
    private int rank;
    private long timestamp;
    private long duration;

    /**
     * A text to speak, queued now.
     *
     * @param duration the time (millis) after which the text is no longer spoken, -1 for none
     */
    public SortableEntry(String name, int rank, long duration) {
        this.name = name;
        this.rank = rank;
        this.duration = duration;
        this.timestamp = new DateTime().getMillis();
    }

    @Override
    public int compareTo(@NonNull Object obj) {
        return compareWith((SortableEntry) obj);
    }

    public String getName() {
        return this.name;
    }

    public int getRank() {
        return this.rank;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    // once pinned, an entry stays pinned
    public void pin(boolean pinned) {
        this.pinned = pinned || this.pinned;
    }

    public long getDuration() {
        return this.duration;
    }

    public int compareWith(@NonNull SortableEntry sortableEntry) {
        // Since equals is not overridden here, this matches only the same instance. Different
        // entries with equal rank and timestamp still return 0 below.
        if (equals(sortableEntry)) {
            return 0;
        }
        if (sortableEntry.getRank() == getRank()) {
            return (int) (getTimestamp() - sortableEntry.getTimestamp());
        }
        return getRank() - sortableEntry.getRank();
    }
}
