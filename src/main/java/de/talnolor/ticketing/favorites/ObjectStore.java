/*
 * Stores text objects as UTF-8 blobs through the inherited record-store layer, tagging each with a
 * type name taken from its leading tag, and serves lookups from one static cache shared by all
 * instances. getObject maps a dotted key to the stored object whose tag equals the part before the
 * first dot, parses that blob once with TicketParser into a Hashtable, and answers later keys with
 * the same prefix from memory. Every write or removal through this class drops the whole cache.
 */
package de.talnolor.ticketing.favorites;

import de.talnolor.app.AppContext;

import java.io.UnsupportedEncodingException;
import java.util.Hashtable;

public final class ObjectStore extends TicketStore {
    private static Hashtable tableCache = new Hashtable();
    private static int cacheSize = 0;
    private AppContext app;

    public ObjectStore(AppContext app) {
        super(app, "ObjStore");
        this.app = app;
    }

    public void putObject(String key, String value) throws UnsupportedEncodingException {
        String datatype = "";
        // The type name is the text up to the first '>' or an earlier space, minus a leading '<':
        // "<fares>" gives fares, "<tariff id=...>" gives tariff; with no '>' it stays empty.
        int pos1 = value.indexOf('>');
        int pos2 = value.indexOf(' ');
        if (pos2 != -1 && pos2 < pos1) pos1 = pos2;
        if (pos1 >= 0) {
            datatype = value.substring(0, pos1);
            if (datatype.startsWith("<")) datatype = datatype.substring(1);
            datatype = datatype.trim();
        }
        putBytes(key, value.getBytes("UTF-8"), datatype);
        clearCache();
    }

    public String getObject(String key) {

        String retVal = null;

        int i = key.indexOf(".");
        String cacheName;
        // For "fares.adult" the prefix is fares; a key with no dot, or one starting with a dot, is
        // used whole.
        if (i > 0) {
            cacheName = key.substring(0, i);
        } else {
            cacheName = key;
        }
        Hashtable cache = (Hashtable) tableCache.get(cacheName);
        // A table that is already cached but lacks the key yields null without rereading the
        // store.
        if (cache != null) {
            retVal = (String) cache.get(key);
        } else {
            String storeKey = findKeyByValue(cacheName);
            if (storeKey == null) return null;
            byte[] bytes = readBytes(storeKey);
            if (bytes == null) return null;
            // Cost is estimated as twice the byte count: with 90000 already cached, a 6000-byte
            // blob adds 12000 and would pass 100000, so everything is evicted first and the new
            // total is 12000.
            if (bytes.length * 2 + cacheSize > 100000) {
                clearCache();
            }
            cache = new Hashtable();
            // The parser fills the cache table with the parsed values
            new TicketParser(this.app, cache, bytes);
            tableCache.put(cacheName, cache);
            cacheSize += bytes.length * 2;
            retVal = (String) cache.get(key);
        }
        return retVal;
    }

    @Override
    public void remove(String key) {
        super.remove(key);
        clearCache();
    }

    public static void clearCache() {
        tableCache = new Hashtable();
        cacheSize = 0;
    }

}
