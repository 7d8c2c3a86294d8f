/*
 * Keeps keyed byte blobs in record stores: every value lives in its own store, named after the
 * base name plus a random positive number, and an index store with suffix .0 maps each key to that
 * store name and a text tag. The constructor loads the index, putBytes writes a blob and then
 * rewrites the index, readBytes opens a blob's store on demand, and remove deletes the blob store
 * and rewrites the index. Failures while reading a blob or the index delete the affected store, so
 * that data is dropped rather than reported. Errors from close and delete calls are ignored.
 */
package de.talnolor.ticketing.favorites;

import de.talnolor.android.recordstore.RecordStore;
import de.talnolor.android.recordstore.RecordStoreException;
import de.talnolor.app.AppContext;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Random;

public class TicketStore {

    /**
     * Maps each key to a two-element array: the blob's store name and the text tag that
     * findKeyByValue searches.
     */
    protected Hashtable entries = new Hashtable();
    private AppContext app;
    private String storeName;

    public TicketStore(AppContext appCtx, String storeName) {
        this.app = appCtx;
        this.storeName = storeName;
        try {
            // A missing or unreadable index leaves the store empty instead of failing
            // construction.
            load();
        } catch (Exception ignore) {
        }
    }

    public void putText(String key, String text) throws UnsupportedEncodingException {
        putBytes(key, text.getBytes("UTF-8"), "");
    }

    public byte[] readBytes(String key) {
        Object data = entries.get(key);
        if (data == null) {
            return null;
        }
        String storeName = "";
        byte[] retVal = null;
        RecordStore s = null;
        try {
            storeName = ((String[]) data)[0];
            // The store is opened with create set, so a missing store appears empty and yields
            // null; the blob is always record 1.
            s = RecordStore.open(this.app.getContext(), storeName, true);
            if (s.count() == 0) {
                return null;
            }
            retVal = s.readBlob(1);
        } catch (Exception e) {
            if (s != null) {
                try {
                    s.close();
                } catch (Exception ignore) {
                }
            }
            if (s != null) {
                try {
                    RecordStore.deleteStore(this.app.getContext(), storeName);
                } catch (Exception ignore) {
                }
            }
            // Already closed, so the finally block must not close it again
            s = null;
            entries.remove(key);
            retVal = null;
            try {
                save();
            } catch (Exception ignore) {
            }
        } finally {
            if (s != null) {
                try {
                    s.close();
                } catch (Exception ignore) {
                }
            }
        }
        return retVal;
    }

    public String getText(String key) {
        String ret = null;
        byte[] bytes = readBytes(key);
        if (bytes != null) {
            try {
                ret = new String(bytes, "UTF-8");
            } catch (Exception ignore) {
            }
        }
        return ret;
    }

    /**
     * Unknown keys do nothing. For a known key the entry leaves memory first, then the blob store
     * is deleted and the index saved, with errors from either step ignored.
     */
    public void remove(String key) {
        Object data = entries.remove(key);
        if (data != null) {
            try {
                String storeName = ((String[]) data)[0];
                RecordStore.deleteStore(this.app.getContext(), storeName);
            } catch (Exception ignore) {
            }
            try {
                save();
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Writes the index into record 1 of the .0 store as a count, followed by the key, store name
     * and tag of each entry, all written with writeUTF.
     */
    private void save() throws Exception {
        ByteArrayOutputStream b = null;
        DataOutputStream o = null;
        RecordStore s = null;
        boolean ok = true;
        String metaStoreName = storeName + ".0";
        try {
            b = new ByteArrayOutputStream();
            o = new DataOutputStream(b);
            s = RecordStore.open(this.app.getContext(), metaStoreName, true);
            // Record 1 must exist before updateBlob can overwrite it, so an empty record is
            // inserted on the first save.
            if (s.count() == 0) {
                s.insertBlob(null, 0, 0);
            }
            o.writeInt(entries.size());
            for (Enumeration e = entries.keys(); e.hasMoreElements(); ) {
                String key = (String) e.nextElement();
                String[] value = (String[]) entries.get(key);
                o.writeUTF(key);
                o.writeUTF(value[0]);
                o.writeUTF(value[1]);
            }
            byte[] bytes = b.toByteArray();
            s.updateBlob(1, bytes, 0, bytes.length);
        } catch (Exception e) {
            ok = false;
            throw e;
        } finally {
            if (o != null) {
                try {
                    o.close();
                } catch (Exception ignore) {
                }
            }
            if (b != null) {
                try {
                    b.close();
                } catch (Exception ignore) {
                }
            }
            if (s != null) {
                try {
                    s.close();
                } catch (Exception ignore) {
                }
            }
            // On failure the index store is deleted in addition to the exception being rethrown.
            if (!ok && s != null) {
                try {
                    RecordStore.deleteStore(this.app.getContext(), metaStoreName);
                } catch (Exception ignore) {
                }
            }
        }
    }

    /**
     * Reads the layout written by save. Any failure empties entries, deletes the index store and
     * rethrows.
     */
    private void load() throws RecordStoreException, IOException {
        DataInputStream i = null;
        ByteArrayInputStream b = null;
        String metaStoreName = storeName + ".0";
        boolean ok = true;
        entries.clear();
        RecordStore storage = null;
        try {
            storage = RecordStore.open(this.app.getContext(), metaStoreName, true);
            if (storage.count() == 0) {
                return;
            }
            byte[] bytes = storage.readBlob(1);
            b = new ByteArrayInputStream(bytes);
            i = new DataInputStream(b);
            int cnt = i.readInt();
            for (int e = 0; e < cnt; ++e) {
                String key = i.readUTF();
                String name = i.readUTF();
                String date = i.readUTF();
                entries.put(key, new String[]{name, date});
            }
        } catch (Exception ex) {
            ok = false;
            entries.clear();
            throw ex;
        } finally {
            if (i != null) {
                try {
                    i.close();
                } catch (Exception ignore) {
                }
            }
            if (b != null) {
                try {
                    b.close();
                } catch (Exception ignore) {
                }
            }
            if (storage != null) {
                try {
                    storage.close();
                } catch (Exception ignore) {
                }
            }
            if (!ok && storage != null) {
                try {
                    RecordStore.deleteStore(this.app.getContext(), metaStoreName);
                } catch (Exception ignore) {
                }
            }
        }
    }

    /**
     * Returns the first key whose tag equals value, in Hashtable enumeration order, or null when
     * none match.
     */
    public String findKeyByValue(String value) {
        String key = null;
        for (Enumeration e = entries.keys(); e.hasMoreElements(); ) {
            String k = (String) e.nextElement();
            String[] entryValue = (String[]) entries.get(k);
            if (entryValue[1].equals(value)) {
                key = k;
                break;
            }
        }
        return key;
    }

    protected void putBytes(String key, byte[] byteValue, String textValue) {
        // A replaced value's blob store is deleted before the new one is written; for an
        // ObjectStore this call also clears the parse cache.
        remove(key);
        while (true) {
            int num;
            // Zero is skipped because the suffix .0 names the index store.
            do {
                num = Math.abs(new Random().nextInt());
            } while (num == 0);
            boolean ok = true;
            String storeName = this.storeName + "." + num;
            RecordStore row = null;
            try {
                row = RecordStore.open(this.app.getContext(), storeName, true);
                // A non-empty store means the random name is taken. The continue still runs the
                // finally block, which closes that store without deleting it because ok is still
                // true.
                if (row.count() > 0) {
                    // Name already taken, try another one
                    continue;
                }
                row.insertBlob(byteValue, 0, byteValue.length);
                entries.put(key, new String[]{storeName, textValue});
                save();
                return;
            } catch (Exception ex) {
                ok = false;
                throw rethrow(ex);
            } finally {
                if (row != null) {
                    try {
                        row.close();
                    } catch (Exception ignore) {
                    }
                }
                if (!ok && row != null) {
                    try {
                        RecordStore.deleteStore(this.app.getContext(), storeName);
                    } catch (Exception ignore) {
                    }
                }
            }
        }
    }

    /**
     * Probes the index store without creating it. If opening fails, the in-memory entries are
     * cleared and an empty enumeration is returned; otherwise the current keys are returned
     * without reloading.
     */
    public Enumeration keys() {
        RecordStore s;
        try {
            s = RecordStore.open(this.app.getContext(), storeName + ".0", false);
        } catch (Exception e) {
            entries.clear();
            return entries.keys();
        }
        try {
            s.close();
        } catch (Exception ignore) {
        }
        return entries.keys();
    }

    public int size() {
        return entries.size();
    }

    // Passes an exception on unchanged, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // This method never returns normally: the unchecked cast to T lets a checked exception
        // escape, and the RuntimeException return type lets callers write throw rethrow(ex).
        throw (T) thrown;
    }

}
