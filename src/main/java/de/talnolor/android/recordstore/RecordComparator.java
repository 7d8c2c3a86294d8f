package de.talnolor.android.recordstore;

/**
 * Orders records of an enumeration. The store accepts none (see RecordStore.enumerate).
 */
public interface RecordComparator {
}
