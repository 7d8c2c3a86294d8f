/*
 * Keeps named stores of byte-array records, each store being one table in a single SQLite file
 * that is either app-private or at dbDir. open registers the sanitized name in the
 * record_store_list table, creates the store's table and returns an instance that keeps the
 * connection until close. The instance methods insert, read, update, delete, count and enumerate
 * records by their SQLite row id, and throw RecordStoreNotOpenException once database is null. The
 * static deleteStore and listStores open a connection of their own and close it before returning.
 * Every method locks RecordStore.class, so calls on all stores run one at a time.
 */
package de.talnolor.android.recordstore;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

/**
 * Represents a record store, which uses a sqlite database to store data.
 */
public class RecordStore {

    /**
     * When set, all stores use the database file at this path instead of the app-private
     * "talnolor_android.db".
     */
    public static File dbDir = null;

    /**
     * Connection owned by this instance: set by open, set back to null by close, and checked by
     * every instance method before use.
     */
    SQLiteDatabase database = null;

    /**
     * Quoted, sanitized table name set by open; deleteStore and the registry table use the same
     * name without quotes.
     */
    String tableName = null;

    /**
     * Instances come only from open; the static methods create one just to hold a temporary
     * connection.
     */
    private RecordStore() {

    }

    /**
     * Replaces each character that is not a letter or digit with '_', keeping the length, so
     * "my-store 1" becomes "my_store_1". "a.b" and "a-b" therefore share one table. Letters
     * outside ASCII pass unchanged, and a null name fails in the StringBuffer constructor.
     */
    public static String sanitizeName(String name) {
        StringBuffer sb = new StringBuffer(name);

        int n = sb.length();
        for (int i = 0; i < n; ++i) {
            if (!Character.isLetterOrDigit(sb.charAt(i))) {
                sb.setCharAt(i, '_');
            }
        }

        return sb.toString();
    }

    public static RecordStore open(Context context, String name, boolean createIfNecessary) {
        synchronized (RecordStore.class) {
            RecordStore recordStore = new RecordStore();

            // Rejected before any database is opened, so nothing is left to close.
            if (name == null || name.length() <= 0) {
                throw new RecordStoreException("Invalid parameter");
            }

            // The table name is derived from the sanitized store name, quoted so that one beginning
            // with a digit or equal to an SQL word names a table too
            recordStore.tableName = "\"" + sanitizeName(name) + "\"";

            // Stays false until both tables exist; the finally block uses it to close the
            // connection on any failure.
            Cursor cur = null;
            boolean opened = false;

            try {
                // Try to open the database first
                if (dbDir != null) {
                    // With dbDir set, the file at that path is opened or created directly,
                    // ignoring context.
                    recordStore.database = SQLiteDatabase.openDatabase(dbDir.getPath(), null, SQLiteDatabase.CREATE_IF_NECESSARY);
                } else {
                    recordStore.database = context.openOrCreateDatabase("talnolor_android.db", android.content.Context.MODE_PRIVATE, null);
                }

                if (recordStore.database == null) {
                    throw new RecordStoreNotFoundException("Open database failed");
                }

                // Create the list of known stores
                String sql = "CREATE TABLE IF NOT EXISTS record_store_list (_id INTEGER PRIMARY KEY,name TEXT);";
                // The registry table must exist before it is queried below; on later opens this
                // statement has no effect.
                recordStore.database.execSQL(sql);

                // Check if we need to add a new list entry
                cur = recordStore.database.query("record_store_list", new String[]{"_id", "name"}, "name='" + sanitizeName(name) + "'", null, null, null, null);

                // The sanitized name holds only letters, digits and underscores, so it never
                // carries a quote into the SQL literal above. At most one row is expected.
                int count = cur.getCount();

                // The first open of a name registers it. SQLiteDatabase.insert returns -1 on
                // failure, which fails the check below.
                if (count == 0) {
                    ContentValues values = new ContentValues();
                    values.put("name", sanitizeName(name));
                    int rowId = (int) recordStore.database.insert("record_store_list", "name", values);

                    if (rowId <= 0) {
                        throw new RecordStoreException("Insert failed");
                    }
                }

                // Reached after the insert as well; two or more registry rows for one name count
                // as a corrupt registry.
                if (count < 0 || count > 1) {
                    throw new RecordStoreException("Database error");
                }

                // Now create the table for this record store (if it's not already there)
                sql = "CREATE TABLE IF NOT EXISTS " + recordStore.tableName + " (_id INTEGER PRIMARY KEY,data BLOB);";
                // Records get their ids from the INTEGER PRIMARY KEY row id, which starts at 1 in
                // an empty table, so valid ids are always positive.
                recordStore.database.execSQL(sql);
                opened = true;

            } catch (SQLException sqle) {
                // Rethrown unchanged; the finally block still closes the cursor and, since opened
                // is false, the connection.
                throw sqle;
            } finally {
                if (cur != null) {
                    try {
                        cur.close();
                    } catch (Exception e) {

                    }
                }
                if (!opened && recordStore.database != null) {
                    recordStore.database.close();
                }
            }

            // The caller owns the open connection and must call close to release it.
            return recordStore;
        }
    }

    /**
     * Only the plain form is supported: any filter, any comparator or keepUpdated set to true
     * throws. The enumeration reads every record when it is created, so records added later are
     * not included.
     */
    public RecordEnumeration enumerate(RecordFilter recFilter, RecordComparator recComparator, boolean keepUpdated) throws RecordStoreNotOpenException {
        synchronized (RecordStore.class) {
            if (recFilter != null || recComparator != null || keepUpdated) {
                throw new RecordStoreException("Invalid parameter");
            }

            if (database == null || tableName == null || tableName.length() <= 0) {
                throw new RecordStoreNotOpenException("Database not open");
            }

            RecordStoreEnumeration recStoreEnum = new RecordStoreEnumeration(this);
            return recStoreEnum;
        }
    }

    /**
     * Stores a copy of data[offset .. offset+numBytes-1] as a new record and returns its row id;
     * with data of length 10, offset 2 and numBytes 3, bytes 2, 3 and 4 are stored. A slice that
     * runs past the array end makes System.arraycopy throw.
     */
    public int insertBlob(byte[] data, int offset, int numBytes) {
        synchronized (RecordStore.class) {
            int rowId;

            // && binds tighter than ||, so null data is allowed only together with numBytes 0, and
            // negative offsets or lengths are always rejected.
            if (data == null && numBytes != 0 || offset < 0 || numBytes < 0) {
                throw new RecordStoreException("Invalid parameter");
            }

            if (database == null || tableName == null || tableName.length() <= 0) {
                throw new RecordStoreNotOpenException("Database not open");
            }

            try {
                if (data != null) {
                    byte[] recData = new byte[numBytes];
                    System.arraycopy(data, offset, recData, 0, numBytes);

                    ContentValues values = new ContentValues();
                    values.put("data", recData);

                    rowId = (int) database.insert(tableName, "data", values);

                } else {
                    // With no values, the "data" null-column hack makes SQLite insert a row whose
                    // data column is NULL.
                    rowId = (int) database.insert(tableName, "data", null);
                }

                // A failed insert returns -1 and is reported as a full store.
                if (rowId <= 0) {
                    throw new RecordStoreFullException("Insert failed");
                }
            } catch (SQLException sqle) {
                throw sqle;
            }

            return rowId;
        }
    }

    /**
     * A second close throws, because database is already null; after close, all instance methods
     * throw RecordStoreNotOpenException.
     */
    public void close() {
        synchronized (RecordStore.class) {
            if (database == null || tableName == null || tableName.length() <= 0) {
                throw new RecordStoreNotOpenException("Database not open");
            }

            database.close();
            database = null;
        }
    }

    /**
     * Replaces the data of an existing record with a copy of the given slice. Unlike insertBlob,
     * data must be non-null and numBytes at least 1. An id with no row updates nothing and raises
     * InvalidRecordIdException.
     */
    public void updateBlob(int rowId, byte[] data, int offset, int numBytes) {
        synchronized (RecordStore.class) {
            if (rowId <= 0 || data == null || offset < 0 || numBytes <= 0) {
                throw new RecordStoreException("Invalid parameter");
            }

            if (database == null || tableName == null || tableName.length() <= 0) {
                throw new RecordStoreNotOpenException("Database not open");
            }

            try {
                byte[] recData = new byte[numBytes];

                System.arraycopy(data, offset, recData, 0, numBytes);

                ContentValues values = new ContentValues();
                values.put("data", recData);

                int affected = database.update(tableName, values, "_id=" + rowId, null);

                if (affected <= 0) {
                    throw new InvalidRecordIdException("Update failed");
                }
                if (affected > 1) {
                    throw new RecordStoreException("Database error");
                }
            } catch (SQLException sqle) {
                throw sqle;
            }
        }
    }

    /**
     * Removes one record by row id. A missing id raises InvalidRecordIdException. Because the
     * table lacks AUTOINCREMENT, deleting the highest id lets the next insert reuse it.
     */
    public void deleteRecord(int rowId) {
        synchronized (RecordStore.class) {
            if (rowId <= 0) {
                throw new RecordStoreException("Invalid parameter");
            }

            try {
                if (database == null || tableName == null || tableName.length() <= 0) {
                    throw new RecordStoreNotOpenException("Database not open");
                }

                int affected = database.delete(tableName, "_id=" + rowId, null);

                if (affected <= 0) {
                    throw new InvalidRecordIdException("Delete failed");
                }
                if (affected > 1) {
                    throw new RecordStoreException("Database error");
                }
            } catch (SQLException sqle) {
                throw sqle;
            }
        }
    }

    /**
     * Drops a store's table and its registry row by name; no open instance is needed. The name is
     * sanitized the same way as in open, so "my-store" removes the store opened as "my-store" or
     * "my_store".
     */
    public static void deleteStore(Context context, String recordStoreName) {
        synchronized (RecordStore.class) {
            RecordStore recordStore = new RecordStore();

            if (recordStoreName == null || recordStoreName.length() <= 0) {
                throw new RecordStoreException("Invalid parameter");
            }

            String tableName = sanitizeName(recordStoreName);

            try {
                // Try to open the database first
                if (dbDir != null) {
                    recordStore.database = SQLiteDatabase.openDatabase(dbDir.getPath(), null, SQLiteDatabase.CREATE_IF_NECESSARY);
                } else {
                    recordStore.database = context.openOrCreateDatabase("talnolor_android.db", android.content.Context.MODE_PRIVATE, null);
                }

                if (recordStore.database == null) {
                    throw new RecordStoreNotFoundException("Open database failed");
                }
            } catch (SQLException sqle) {
                throw sqle;
            }

            try {
                // IF EXISTS lets a name whose table was never created pass; quoting matches the
                // table name built in open.
                recordStore.database.execSQL("DROP TABLE IF EXISTS \"" + tableName + "\"");

            } catch (SQLException sqle1) {
                recordStore.database.close();
                throw sqle1;
            }

            try {
                // Zero deleted rows passes, so deleting a store that was never registered is not
                // an error.
                int affected = recordStore.database.delete("record_store_list", "name='" + tableName + "'", null);

                if (affected < 0) {
                    throw new RecordStoreNotFoundException("Delete failed");
                }
                if (affected > 1) {
                    throw new RecordStoreException("Database error");
                }
            } catch (SQLException sqle2) {
                recordStore.database.close();
                throw sqle2;
            } finally {
                // Runs on every path out of this block, so the temporary connection is always
                // closed.
                recordStore.database.close();
            }
        }
    }

    /**
     * Returns the bytes stored under rowId. An id with no row raises InvalidRecordIdException, and
     * a closed store raises RecordStoreNotOpenException.
     */
    public byte[] readBlob(int rowId) throws RecordStoreException {
        synchronized (RecordStore.class) {
            byte[] data = null;
            Cursor cur = null;

            if (rowId <= 0) {
                throw new RecordStoreException("Invalid parameter");
            }

            if (database == null || tableName == null || tableName.length() <= 0) {
                throw new RecordStoreNotOpenException("Database not open");
            }

            try {
                cur = database.query(tableName, new String[]{"_id", "data"}, "_id=" + rowId, null, null, null, null);

                int count = cur.getCount();

                if (count <= 0) {
                    throw new InvalidRecordIdException("Query failed");
                }
                if (count > 1) {
                    throw new RecordStoreException("Database error");
                }

                // Extract the record from the query
                cur.moveToFirst();

                // Index 1 is "data", following the column order in the query above.
                data = cur.getBlob(1);

            } catch (SQLException sqle) {
                throw sqle;
            } finally {
                if (cur != null) {
                    try {
                        cur.close();
                    } catch (Exception ex) {

                    }
                }
            }

            return data;
        }
    }

    /**
     * Returns the sanitized names of all registered stores in cursor order. It returns null, not
     * an empty array, when there are none, when the connection cannot be opened, or on an
     * SQLException, for example when the registry table does not exist yet because no store was
     * ever opened.
     */
    public static String[] listStores(Context context) {
        synchronized (RecordStore.class) {
            String[] storeList = null;
            Cursor cur = null;
            RecordStore recordStore = new RecordStore();

            try {
                // Try to open the database first
                if (dbDir != null) {
                    recordStore.database = SQLiteDatabase.openDatabase(dbDir.getPath(), null, SQLiteDatabase.CREATE_IF_NECESSARY);
                } else {
                    recordStore.database = context.openOrCreateDatabase("talnolor_android.db", android.content.Context.MODE_PRIVATE, null);
                }

                if (recordStore.database == null) {
                    return null;
                }

                // Now retrieve the list
                cur = recordStore.database.query("record_store_list", new String[]{"_id", "name"}, null, null, null, null, null);

                int count = cur.getCount();

                if (count <= 0) {
                    return null;
                }

                storeList = new String[count];

                // Populate the list
                cur.moveToFirst();
                for (int i = 0; i < count; ++i) {
                    // Index 1 is "name" in the projection; the cursor advances once per array
                    // slot.
                    storeList[i] = cur.getString(1);
                    cur.moveToNext();
                }
            } catch (SQLException sqle) {
                return null;
            } finally {
                if (cur != null) {
                    try {
                        cur.close();
                    } catch (Exception e) {
                    }
                }

                // The temporary connection is closed on every path, including the early returns
                // inside try.
                if (recordStore.database != null) {
                    recordStore.database.close();
                }
            }

            return storeList;
        }
    }

    /**
     * Returns the number of records in this store's table; an SQLException yields 0 instead of
     * propagating.
     */
    public int count() {

        synchronized (RecordStore.class) {
            Cursor cur = null;
            int count = 0;

            try {
                if (database == null || tableName == null || tableName.length() <= 0) {
                    throw new RecordStoreNotOpenException("Database not open");
                }

                cur = database.query(tableName, new String[]{"_id", "data"}, null, null, null, null, null);

                count = cur.getCount();
            } catch (SQLException sqle) {
                return 0;
            } finally {
                if (cur != null) {
                    try {
                        cur.close();
                    } catch (Exception ex) {

                    }
                }
            }

            return count;
        }
    }
}
