package de.talnolor.android.recordstore;

/**
 * Selects records of an enumeration. The store accepts none (see RecordStore.enumerate).
 */
public interface RecordFilter {
}
