/*
 * Gives a one-time snapshot of a RecordStore's record ids. The constructor reads all rows of the
 * store's table into a Hashtable keyed by row id, and hasNext and nextId walk that table's keys.
 * Ids come in the Hashtable's key order, not sorted. A closed store, an empty table or an
 * SQLException leaves the enumeration empty.
 */
package de.talnolor.android.recordstore;

import android.database.Cursor;
import android.database.SQLException;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Auxiliary class providing access to records via an Enumeration.
 */
class RecordStoreEnumeration implements RecordEnumeration {

    final RecordStore owner;

    /**
     * Holds each record's bytes by id, but only its keys are read here.
     */
    private Hashtable<Integer, byte[]> cache;
    private Enumeration<Integer> keys;

    RecordStoreEnumeration(RecordStore recordStore) {
        this.owner = recordStore;
        Cursor cur = null;

        cache = new Hashtable<Integer, byte[]>();
        // Taken from the still-empty table, so hasNext is false whenever the constructor returns
        // early.
        keys = cache.keys();

        // If there's a database, put all records into this enumeration
        if (recordStore.database != null && recordStore.tableName != null && recordStore.tableName.length() > 0) {
            try {
                cur = recordStore.database.query(recordStore.tableName,
                        new String[]{"_id", "data"},
                        null,
                        null,
                        null,
                        null,
                        null
                );

                int count = cur.getCount();

                if (count <= 0) {
                    return;
                }

                cur.moveToFirst();
                for (int i = 0; i < count; ++i) {
                    // Column 0 is _id and column 1 is data, following the projection order.
                    cache.put(cur.getInt(0), cur.getBlob(1));
                    cur.moveToNext();
                }

                // Taken again after filling, so the enumeration covers the loaded ids.
                keys = cache.keys();

            } catch (SQLException sqle) {
                return;
            } finally {
                if (cur != null) {
                    try {
                        cur.close();
                    } catch (Exception e) {

                    }
                }
            }
        }
    }

    @Override
    public boolean hasNext() {
        return keys.hasMoreElements();
    }

    @Override
    public int nextId() {
        // Past the last id, the key enumeration's nextElement throws NoSuchElementException.
        return keys.nextElement().intValue();
    }
}
