package de.talnolor.android.recordstore;

/**
 * Walks the ids of a record store's records.
 */
public interface RecordEnumeration {

    boolean hasNext();

    int nextId();
}
