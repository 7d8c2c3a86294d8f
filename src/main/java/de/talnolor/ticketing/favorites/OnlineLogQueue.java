/*
 * Keeps a persistent per-URL queue of log records in the LoggingQueue preference store, keyed by
 * an index joined with the URL, and tracks each URL's lowest and highest index in static tables
 * rebuilt lazily from the store. Each URL gets a sequence number when it is first seen. logRequest
 * appends records and caps each URL's backlog. takeNext acknowledges the previous entry and hands
 * out the next one. Through the shared cursor, one URL's records are returned oldest first before
 * moving to higher-numbered URLs, and resumeFrom skips ahead to the next URL. The public methods
 * are synchronized on the class because they all share this static state.
 */
package de.talnolor.ticketing.favorites;

import de.talnolor.app.AppContext;
import de.talnolor.storage.PreferenceManager;
import de.talnolor.utils.StringUtils;

import java.util.Enumeration;
import java.util.Hashtable;

public class OnlineLogQueue {

    // Class logs all request to the PreferenceManager under the preference LoggingQueue
    // Each log record starts with the index (numeric)
    // Format: recordset = index and url joined by StringUtils.join
    // Format: recordvalue = "type#text"
    // Sequence number given to each URL
    private static Hashtable urlIds = null;
    // The last sequence number given to a URL
    private static int counter = 0;
    // The smallest index number for a URL stored in the preference LoggingQueue
    private static Hashtable minIds = null;
    // The highest index number for a URL stored in the preference LoggingQueue
    private static Hashtable maxIds = null;
    // Lowest URL sequence number considered when searching for the next record to send
    private static int cursor = 0;

    /**
     * Runs only while urlIds is null and scans every key of the store, keeping just the lowest and
     * highest index per URL. URLs are numbered in the order the store lists its keys, and keys
     * that split into fewer than two parts are ignored.
     */
    private static void loadState(AppContext appContext) {
        if (urlIds == null) {
            urlIds = new Hashtable();
            minIds = new Hashtable();
            maxIds = new Hashtable();
            for (String recordset : PreferenceManager.getStore("LoggingQueue").keys()) {
                String[] id2url = StringUtils.split(recordset);
                if (id2url != null && id2url.length >= 2) {
                    String url = id2url[1];
                    int index = Integer.parseInt(id2url[0]);
                    if (minIds.containsKey(url) && maxIds.containsKey(url)) {
                        int mn = ((Integer) minIds.get(url)).intValue();
                        int mx = ((Integer) maxIds.get(url)).intValue();
                        if (index < mn) {
                            // We found a lower index
                            minIds.put(url, new Integer(index));
                        } else if (index > mx) {
                            // We found a higher index
                            maxIds.put(url, new Integer(index));
                        }
                    } else {
                        // We found a new URL
                        counter++;
                        urlIds.put(url, new Integer(counter));
                        minIds.put(url, new Integer(index));
                        maxIds.put(url, new Integer(index));
                    }
                }
            }
            cursor = 0;
        }
    }

    /**
     * Appends a record at one past the URL's highest index, or at 1 for a URL with no pending
     * records, then trims the backlog if it has grown too long.
     */
    public synchronized static void logRequest(AppContext appContext, String onlineLogURL, String elem, int type) {
        int index = 1;
        loadState(appContext);
        if (onlineLogURL == null) {
            throw new IllegalArgumentException("URL is null");
        }
        if (elem == null) {
            elem = "";
        }
        elem = elem.trim();
        if (minIds.containsKey(onlineLogURL) && maxIds.containsKey(onlineLogURL)) {
            index = ((Integer) maxIds.get(onlineLogURL)).intValue() + 1;
        } else {
            counter++;
            urlIds.put(onlineLogURL, new Integer(counter));
            minIds.put(onlineLogURL, new Integer(1));
        }
        maxIds.put(onlineLogURL, new Integer(index));
        // The store key pairs index and URL, so each URL has its own numbered sequence. The value
        // puts the numeric type before the first '#', which lets findOldest split it correctly
        // even when the text itself contains '#'.
        String recordset = StringUtils.join(new String[]{"" + index, onlineLogURL});
        String recordvalue = "" + type + "#" + elem;
        PreferenceManager.getStore("LoggingQueue").put(recordset, recordvalue);

        if (minIds.containsKey(onlineLogURL) && maxIds.containsKey(onlineLogURL)) {
            int mn = ((Integer) minIds.get(onlineLogURL)).intValue();
            int mx = ((Integer) maxIds.get(onlineLogURL)).intValue();
            // Trace: with records 1 to 51 the span is 50 and nothing happens; adding 52 makes it
            // 51, so records 1 to 25 are deleted, the minimum becomes 26 and 27 records remain.
            if (mx - mn > 50) {
                // Too much recordsets for a URL; we remove the first 25
                for (int i = mn; i < mn + 25; i++) {
                    recordset = StringUtils.join(new String[]{"" + i, onlineLogURL});
                    PreferenceManager.getStore("LoggingQueue").remove(recordset);
                }
                mn += 25;
                minIds.put(onlineLogURL, new Integer(mn));
                LogSender.log(appContext, "ERROR: ---- Service:\"" + onlineLogURL + "\" not reachable, 25 entries deleted ----");
            }
        }
    }

    /**
     * If takeInfo is given, its record is deleted and that URL's minimum is advanced. The method
     * then returns the oldest record at or after the cursor, or null when none is pending. The
     * cursor is left on the current URL, so repeated calls drain one URL before moving to
     * higher-numbered ones; passing null restarts from the first URL.
     */
    public synchronized static LogEntry takeNext(AppContext appContext, LogEntry takeInfo) {
        loadState(appContext);
        // Retrieve all parts of takeInfo
        if (takeInfo != null) {
            String onlineLogURL = takeInfo.getUrl();
            int index = takeInfo.getIndex();
            // Delete the takeInfo record
            String recordset = StringUtils.join(new String[]{"" + index, onlineLogURL});
            PreferenceManager.getStore("LoggingQueue").remove(recordset);

            index = index + 1;
            int mx = Integer.MAX_VALUE;
            if (maxIds.containsKey(onlineLogURL)) {
                mx = ((Integer) maxIds.get(onlineLogURL)).intValue();
            }
            // The last record was taken, so the URL is forgotten entirely; a later logRequest
            // gives it a new, higher sequence number, which places it behind the URLs already
            // waiting.
            if (index > mx) {
                urlIds.remove(onlineLogURL);
                minIds.remove(onlineLogURL);
                maxIds.remove(onlineLogURL);
            } else if (!minIds.containsKey(onlineLogURL)
                    || ((Integer) minIds.get(onlineLogURL)).intValue() < index) {
                minIds.put(onlineLogURL, new Integer(index));
            }
        } else {
            // Restart the search from the first URL
            cursor = 0;
        }

        return findOldest(appContext);
    }

    /**
     * Skips the URL of resumeInfo by moving the cursor just past its sequence number, then returns
     * the first record of the next URL. It returns null when no later URL waits or the URL is
     * unknown. It neither loads state nor wraps around to lower numbers.
     */
    public synchronized static LogEntry resumeFrom(AppContext appContext, LogEntry resumeInfo) {
        LogEntry newResumeInfo = null;
        if (resumeInfo == null) {
            throw new IllegalArgumentException("OnlineLogURL is null");
        }
        if (urlIds != null && urlIds.containsKey(resumeInfo.getUrl())) {
            cursor = ((Integer) urlIds.get(resumeInfo.getUrl())).intValue() + 1;
            newResumeInfo = findOldest(appContext);
        }

        return newResumeInfo;
    }

    /**
     * Picks the URL with the smallest sequence number not below the cursor, parks the cursor
     * there, and reads that URL's record at its minimum index into a LogEntry. It returns null
     * when no URL qualifies.
     */
    private static LogEntry findOldest(AppContext appContext) {
        int oldest = Integer.MAX_VALUE;
        String oldestURL = null;
        LogEntry result = null;
        int mn;
        int index;
        String onlineLogURL;

        for (Enumeration e = urlIds.keys(); e.hasMoreElements(); ) {
            onlineLogURL = (String) e.nextElement();
            if (urlIds.containsKey(onlineLogURL)) {
                index = ((Integer) urlIds.get(onlineLogURL)).intValue();
                if (oldest > index && index >= cursor) {
                    // We found an older log record
                    oldest = index;
                    oldestURL = onlineLogURL;
                }
            }
        }

        // Load and return the result
        if (oldestURL != null) {
            cursor = oldest;
            if (minIds.containsKey(oldestURL)) {
                mn = ((Integer) minIds.get(oldestURL)).intValue();
                String recordset = StringUtils.join(new String[]{"" + mn, oldestURL});
                String recordvalue = PreferenceManager.getStore("LoggingQueue").get(recordset);
                index = recordvalue.indexOf("#");
                assert (index > 0);
                String elem = recordvalue.substring(index + 1);
                int type = Integer.parseInt(recordvalue.substring(0, index));
                result = new LogEntry(oldestURL, elem, type, mn);
            }
        }
        return result;
    }

    /**
     * Forgets all indexes and empties the store, so the next call rebuilds its state from an empty
     * queue.
     */
    public synchronized static void reset(AppContext appContext) {
        urlIds = null;
        minIds = null;
        maxIds = null;
        counter = 0;
        cursor = 0;
        PreferenceManager.getStore("LoggingQueue").clear();
    }
}
