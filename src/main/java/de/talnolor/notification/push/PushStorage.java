/*
 * Persists push subscriptions as flat string keys in the "push" preference store, each key
 * prefixed by the subscription's internal id, with a comma-separated "IDLIST" naming every stored
 * subscription. The AppConfig monitored-push flag picks one of two layouts: a JSON entry with a
 * few extra keys, or one key per field of a MonitoredPushEntry. saveEntry and loadEntry must run
 * under the same flag to read back what was written. Received messages are written separately by
 * saveMessages under indexed keys. Each write path ends in refreshTotals, whose cached totals are
 * what hasEvents and hasNewEvents read.
 */
package de.talnolor.notification.push;

import android.content.Context;
import android.text.TextUtils;

import de.talnolor.app.AppConfig;
import de.talnolor.app.DataException;
import de.talnolor.data.Location;
import de.talnolor.data.DateTime;
import de.talnolor.data.PushSubscription;
import de.talnolor.data.push.JsonPushEntry;
import de.talnolor.data.PushMessages;
import de.talnolor.data.Connection;
import de.talnolor.data.adapter.ConnectionJsonConverter;
import de.talnolor.data.adapter.JsonJourney;
import de.talnolor.data.MonitoredPushEntry;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.PushEntryBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import de.talnolor.storage.PreferenceStore;
import de.talnolor.storage.PreferenceManager;
import de.talnolor.utils.StringUtils;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.json.JSONException;

/**
 * Holds no fields; all state lives in the "push" store. Public methods are static synchronized, so
 * they lock the class and run one at a time, while nested calls such as loadEntry to isSubscribed
 * re-enter the same lock.
 */
public class PushStorage {

    /**
     * Stamps the subscription with the current time in epoch milliseconds as a decimal string,
     * without checking that the id is in IDLIST.
     */
    public static synchronized void saveTimestamp(Context context, String internalID) {
        PreferenceStore prefs = PreferenceManager.getStore("push");
        prefs.put(internalID + ".TIMESTAMP", Long.toString((new DateTime()).getMillis()));
        // Totals are recomputed because loadEntry reads .TIMESTAMP back into each entry that
        // refreshTotals counts.
        refreshTotals(context);
    }

    /**
     * Only called from synchronized methods, so it runs under the class lock even though it is not
     * marked synchronized itself.
     */
    private static void refreshTotals(Context context) {
        // Only non-silent ids are summed, so silent subscriptions never add to either total; an id
        // whose entry fails to load (null) is skipped.
        Vector<String> ids = getActiveIds(context);
        int totalNewEvents = 0;
        int totalEvents = 0;
        for (String id : ids) {
            PushSubscription entry = loadEntry(context, id);
            if (entry != null) {
                totalNewEvents += entry.getUnreadCount();
                totalEvents += entry.getMessageCount();
            }
        }
        // Totals are cached as decimal strings, e.g. unread counts 2 and 1 with message counts 5
        // and 3 give "3" and "8".
        PreferenceStore pf = PreferenceManager.getStore("push");
        pf.put("TOTAL_NEW_EVENT_COUNT", String.valueOf(totalNewEvents));
        pf.put("TOTAL_EVENT_COUNT", String.valueOf(totalEvents));
    }

    /**
     * Reads the cached total instead of loading entries, so the answer is only as fresh as the
     * last refreshTotals call. A missing or non-numeric value counts as no new events, e.g. "3"
     * gives true while "0", "abc" or null give false. The context argument is not used.
     */
    public static synchronized boolean hasNewEvents(Context context) {
        PreferenceStore pf = PreferenceManager.getStore("push");
        String newEvents = pf.get("TOTAL_NEW_EVENT_COUNT");
        boolean result = false;
        if (newEvents != null) {
            try {
                int i = Integer.parseInt(newEvents);
                if (i > 0) {
                    result = true;
                }
            } catch (NumberFormatException e) {
            }
        }
        return result;
    }

    /**
     * Same parsing as hasNewEvents but on the cached total message count, so any stored message in
     * a non-silent subscription makes it true.
     */
    public static synchronized boolean hasEvents(Context context) {
        PreferenceStore pf = PreferenceManager.getStore("push");
        String events = pf.get("TOTAL_EVENT_COUNT");
        boolean result = false;
        if (events != null) {
            try {
                int i = Integer.parseInt(events);
                if (i > 0) {
                    result = true;
                }
            } catch (NumberFormatException e) {
            }
        }
        return result;
    }

    /**
     * Returns the id of an active (non-silent) subscription matching the connection, or null. The
     * connection's checksums must be non-null, because equals is called on them.
     */
    public static synchronized String findIdByChecksum(Context context, Connection con) {
        // In monitored mode an exact .CHECKSUM match wins at once; otherwise the .CHECKSUMANYDAY
        // match is checked per id.
        if (AppConfig.getInstance().isMonitoredPushEnabled()) {
            String numConChecksum = con.getChecksum();
            String anyDayChecksum = con.getChecksumAnyDay();
            Vector<String> v = getActiveIds(context);
            PreferenceStore prefs = PreferenceManager.getStore("push");
            for (int i = 0; i < v.size(); i++) {
                String checksum = prefs.get(((String) v.get(i)) + ".CHECKSUM");
                if (numConChecksum.equals(checksum)) {
                    return ((String) v.get(i));
                } else {
                    String anyDayChecksumTemp = prefs.get(((String) v.get(i)) + ".CHECKSUMANYDAY");
                    if (anyDayChecksum.equals(anyDayChecksumTemp)) {
                        String weekDaysString = prefs.get(((String) v.get(i)) + ".SELECTEDWEEKDAYS");
                        // On an any-day match the result is decided by this id alone: the weekday
                        // mask character at the departure's day index modulo 7 returns the id on
                        // '1' and null otherwise, and later ids are not tried. For example, mask
                        // "1111100" with day index 5 reads '0' and returns null. A mask shorter
                        // than the index would throw.
                        int weekDay = con.getDepartureDate().getDayIndex();
                        return weekDaysString.charAt(weekDay
                                % 7) == '1' ? (String) v.get(i) : null;
                    }
                }
            }

        } else {
            // Non-monitored mode compares the any-day checksum against the .CHECKSUM key, which
            // matches saveEntry storing the any-day checksum under .CHECKSUM in that mode.
            String anyDayChecksum = con.getChecksumAnyDay();
            Vector<String> v = getActiveIds(context);
            PreferenceStore prefs = PreferenceManager.getStore("push");

            for (int i = 0; i < v.size(); i++) {
                String anyDayChecksumTemp = prefs.get(((String) v.get(i)) + ".CHECKSUM");
                if (anyDayChecksum.equals(anyDayChecksumTemp)) {
                    return ((String) v.get(i));
                }
            }
        }
        return null;
    }


    /**
     * Writes every field of the entry under "<id>.<KEY>", then refreshes totals. Message keys
     * (.COUNT, .MESSAGE.n and so on) are not touched here, so saving an existing id keeps its
     * messages.
     */
    public static synchronized void saveEntry(Context context, String internalID, PushSubscription entry) {

        // The id is set on the caller's object as well, so the entry in memory and the stored keys
        // agree.
        entry.setId(internalID);

        PreferenceStore prefs = PreferenceManager.getStore("push");

        // Adds the id to IDLIST or moves it to the front, so the most recently saved subscription
        // comes first.
        addToIdList(prefs, internalID);

        // Store entry fields
        if (!AppConfig.getInstance().isMonitoredPushEnabled()) {
            // The entry must be a JsonPushEntry in this mode and a MonitoredPushEntry in the
            // other, or the cast throws ClassCastException.
            JsonPushEntry pushEntry = (JsonPushEntry) entry;

            prefs.put(internalID + ".JSON", pushEntry.getJson());
            // Optional fields follow a put-or-remove pattern, so a value cleared since the last
            // save does not survive from the earlier save.
            if (pushEntry.getPause() != null) {
                prefs.put(internalID + ".PAUSE", "" + pushEntry.getPause().getIntValue());
            } else {
                prefs.remove(internalID + ".PAUSE");
            }

            // The any-day checksum is stored, but only when the exact checksum is non-null. When
            // it is null nothing is written, so an earlier .CHECKSUM or .VTAGETEXT stays.
            if (entry.getChecksum() != null) {
                prefs.put(internalID + ".CHECKSUM", entry.getAnyDayChecksum());
            }
            if (entry.getTrafficDaysText() != null) {
                prefs.put(internalID + ".VTAGETEXT", entry.getTrafficDaysText());
            }

        } else {
            MonitoredPushEntry extendedPushEntry = (MonitoredPushEntry) entry;

            if (extendedPushEntry.getPause() != null) {
                prefs.put(internalID + ".PAUSE", "" + extendedPushEntry.getPause().getIntValue());
            } else {
                prefs.remove(internalID + ".PAUSE");
            }

            // Both checksum keys are gated on the exact checksum being present; findIdByChecksum
            // reads them as .CHECKSUM and .CHECKSUMANYDAY.
            if (entry.getChecksum() != null) {
                prefs.put(internalID + ".CHECKSUM", extendedPushEntry.getChecksum());
            }

            if (entry.getChecksum() != null) {
                prefs.put(internalID + ".CHECKSUMANYDAY", extendedPushEntry.getAnyDayChecksum());
            }

            // Encodes the weekday mask one character per day, e.g.
            // {true,true,true,true,true,false,false} becomes "1111100". loadEntry reads back the
            // first seven characters.
            boolean[] selectedWeekdays = extendedPushEntry.getSelectedWeekdays();
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < selectedWeekdays.length; i++) {
                if (selectedWeekdays[i]) {
                    buffer.append("1");
                } else {
                    buffer.append("0");
                }
            }
            prefs.put(internalID + ".SELECTEDWEEKDAYS", buffer.toString());
            // The buffer is cleared and reused to join the monitor flags with commas, e.g.
            // ["a","b"] becomes "a,b".
            buffer.setLength(0);

            Vector<String> monitorFlags = extendedPushEntry.getMonitorFlags();
            if (monitorFlags != null) {
                for (int i = 0; i < monitorFlags.size(); i++) {
                    if (i > 0) {
                        buffer.append(",");
                    }
                    buffer.append(monitorFlags.get(i));
                }
                prefs.put(internalID + ".MONITORFLAGS", buffer.toString());
            } else {
                prefs.remove(internalID + ".MONITORFLAGS");
            }

            // Lead time and initial delay are always written, even at zero, as plain decimal
            // strings.
            prefs.put(internalID + ".INITIALDELAY", "" + extendedPushEntry.getInitialDelay());

            prefs.put(internalID + ".LEADTIME", "" + extendedPushEntry.getLeadTime());

            if (extendedPushEntry.getStartLocation() != null) {
                prefs.put(internalID + ".STARTSTATION", extendedPushEntry.getStartLocation().getData());
            } else {
                prefs.remove(internalID + ".STARTSTATION");
            }
            if (extendedPushEntry.getDestinationLocation() != null) {
                prefs.put(internalID + ".DESTINATIONSTATION", extendedPushEntry.getDestinationLocation().getData());
            } else {
                prefs.remove(internalID + ".DESTINATIONSTATION");
            }

            if (extendedPushEntry.getJourneyStartTime() != null) {
                prefs.put(internalID + ".JNYSTARTTIME", "" + extendedPushEntry.getJourneyStartTime().getMillis());
            } else {
                prefs.remove(internalID + ".JNYSTARTTIME");
            }
            if (extendedPushEntry.getJourneyDestTime() != null) {
                prefs.put(internalID + ".JNYDESTTIME", "" + extendedPushEntry.getJourneyDestTime().getMillis());
            } else {
                prefs.remove(internalID + ".JNYDESTTIME");
            }

            // -1 marks an absent region id or no-realtime message, so the key is removed instead
            // of storing "-1".
            if (extendedPushEntry.getRegionId() != -1) {
                prefs.put(internalID + ".REGION", "" + extendedPushEntry.getRegionId());
            } else {
                prefs.remove(internalID + ".REGION");
            }

            if (extendedPushEntry.getNoRealtimeInfoMessage() != -1) {
                prefs.put(internalID + ".NO_RT_INFO_MSG", extendedPushEntry.getNoRealtimeInfoMessage() + "");
            } else {
                prefs.remove(internalID + ".NO_RT_INFO_MSG");
            }

            if (extendedPushEntry.getRegionName() != null) {
                prefs.put(internalID + ".REGIONNAME", "" + extendedPushEntry.getRegionName());
            } else {
                prefs.remove(internalID + ".REGIONNAME");
            }

            if (entry.isNoSound()) {
                prefs.put(internalID + ".NOSOUND", "1");
            } else {
                prefs.remove(internalID + ".NOSOUND");
            }
        }

        // The journey and connection are serialised to JSON strings here, and loadEntry parses
        // them back.
        if (entry.getJourney() != null) {
            prefs.put(internalID + ".JOURNEY", new JsonJourney(entry.getJourney()).toJson().toString());
        } else {
            prefs.remove(internalID + ".JOURNEY");
        }

        if (entry.getConnection() != null) {
            prefs.put(internalID + ".CONNECTION", ConnectionJsonConverter.toJson(entry.getConnection()));
        } else {
            prefs.remove(internalID + ".CONNECTION");
        }

        // Store the entry's request
        if (entry.getRequest() != null) {
            // The request is stored as the string form of its parameters, which loadEntry rebuilds
            // through StringUtils.parseParams.
            prefs.put(internalID + ".RP", "" + entry.getRequest().getRequestParams());
        } else {
            prefs.remove(internalID + ".RP");
        }

        if (entry.getTimestamp() != null) {
            prefs.put(internalID + ".TIMESTAMP", "" + entry.getTimestamp().getMillis());
        } else {
            prefs.remove(internalID + ".TIMESTAMP");
        }

        // Status is written unconditionally; saveMessages later overwrites the same key when new
        // messages arrive.
        prefs.put(internalID + ".status", entry.getStatus());

        // Only put, never removed here, so a null part description leaves any earlier value in
        // place.
        if (entry.getPartDescription() != null) {
            prefs.put(internalID + ".PARTDESC", entry.getPartDescription());
        }

        if (entry.isNavigation()) {
            prefs.put(internalID + ".NAVIGATIONABO", "1");
        } else {
            prefs.remove(internalID + ".NAVIGATIONABO");
        }

        if (entry.isSilent()) {
            prefs.put(internalID + ".SILENTABO", "1");
        } else {
            prefs.remove(internalID + ".SILENTABO");
        }

        // Channel ids are joined with ';', e.g. ["a","b"] becomes "a;b". Only monitored-mode
        // loading splits them back.
        prefs.put(internalID + ".SUBSCRIBEDCHANNELS", TextUtils.join(";", entry.getChannelIds()));

        // Runs last so the totals include this entry's current state.
        refreshTotals(context);

    }


    /**
     * Stores incoming messages for every id in the batch that is already in IDLIST, silent or not;
     * ids not subscribed are dropped. An id whose status is null is skipped entirely.
     */
    public static synchronized void saveMessages(Context context, PushMessages messages)
            throws DataException, JSONException {

        PreferenceStore prefs = PreferenceManager.getStore("push");

        Vector<String> v = messages.getIds();
        for (int i = 0; i < v.size(); i++) {
            String internalID = (String) v.get(i);
            // Save only for entries that are stored
            if (isSubscribed(context, internalID)) {

                // Store entry message
                if (messages.getStatus(internalID) != null) {
                    // Status and count are written before the indexed keys. loadEntry reads only
                    // indexes below .COUNT, so a smaller batch hides higher indexes from loading.
                    prefs.put(internalID + ".status", messages.getStatus(internalID));
                    prefs.put(internalID + ".COUNT", "" + messages.getMessageCount(internalID));
                    // Index n gets three parallel keys: message text, received time and relevant
                    // time in epoch milliseconds, e.g. "<id>.MESSAGE.0", "<id>.RECEIVED.0" and
                    // "<id>.RELEVANTDATE.0".
                    for (int l = 0; l < messages.getMessageCount(internalID); l++) {
                        prefs
                                .put(internalID + ".MESSAGE." + l, messages
                                        .getMessage(internalID, l));
                        prefs
                                .put(internalID + ".RECEIVED." + l, ""
                                        + messages.getReceivedDate(internalID, l).getMillis());
                        prefs
                                .put(internalID + ".RELEVANTDATE." + l, ""
                                        + messages.getRelevantDate(internalID, l).getMillis());
                    }
                }

            }
        }

        refreshTotals(context);
    }


    /**
     * Does nothing when IDLIST has never been written. Otherwise it drops the id from the list and
     * deletes its keys even when the id was not listed.
     */
    public static synchronized void removeEntry(Context context, String internalID) {
        PreferenceStore prefs = PreferenceManager.getStore("push");

        // Removes an entry from the entry list

        String id_list = prefs.get("IDLIST");

        if (id_list != null) {
            // Wrapping in commas lets one replace match the id at any position without matching a
            // longer id that contains it. For example, "a,b,c" becomes ",a,b,c,", then ",a,c,",
            // then " a c ", then "a c" after trim, and finally "a,c". Removing the only id leaves
            // an empty string. The space trick needs ids free of commas and spaces.
            id_list = ("," + id_list + ",");
            id_list = id_list.replace("," + internalID + ",", ",");
            id_list = id_list.replace(",", " ");
            id_list = id_list.trim();
            id_list = id_list.replace(" ", ",");
            prefs.put("IDLIST", id_list);

            // Now really remove all data for the given id
            prefs.remove(internalID + ".JSON");
            // These are the per-entry keys saveEntry can write in either layout.
            prefs.remove(internalID + ".CHECKSUM");
            prefs.remove(internalID + ".CHECKSUMANYDAY");
            prefs.remove(internalID + ".CONNECTION");
            prefs.remove(internalID + ".RP");
            prefs.remove(internalID + ".VTAGETEXT");
            prefs.remove(internalID + ".TIMESTAMP");
            prefs.remove(internalID + ".status");
            prefs.remove(internalID + ".PARTDESC");
            prefs.remove(internalID + ".PAUSE");
            prefs.remove(internalID + ".SELECTEDWEEKDAYS");
            prefs.remove(internalID + ".MONITORFLAGS");
            prefs.remove(internalID + ".LEADTIME");
            prefs.remove(internalID + ".INITIALDELAY");
            prefs.remove(internalID + ".NAVIGATIONABO");
            prefs.remove(internalID + ".SILENTABO");
            prefs.remove(internalID + ".NOSOUND");
            prefs.remove(internalID + ".JOURNEY");
            prefs.remove(internalID + ".STARTSTATION");
            prefs.remove(internalID + ".DESTINATIONSTATION");
            prefs.remove(internalID + ".REGION");
            prefs.remove(internalID + ".REGIONNAME");
            prefs.remove(internalID + ".JNYSTARTTIME");
            prefs.remove(internalID + ".JNYDESTTIME");
            prefs.remove(internalID + ".NO_RT_INFO_MSG");

            // Indexed message keys are removed from index 0 up to the first missing .MESSAGE.n, so
            // they must be contiguous to be fully removed.
            int count = -1;
            count++;
            prefs.remove(internalID + ".COUNT");

            while (prefs.contains(internalID + ".MESSAGE." + count)) {
                prefs.remove(internalID + ".MESSAGE." + count);
                prefs.remove(internalID + ".RELEVANTDATE." + count);
                prefs.remove(internalID + ".RECEIVED." + count);
                count++;
            }

            // Totals are recomputed so the removed entry's counts no longer appear.
            refreshTotals(context);
        }
    }


    /**
     * Rewrites IDLIST with the given id first and every other id after it in its old order,
     * dropping any earlier copy. For example, "a,b,c" with id "b" gives [a,c], then [b,a,c], then
     * "b,a,c".
     */
    private static void addToIdList(PreferenceStore prefs, String id) {

        // Adds an entry to the IDList
        String entryIDString = prefs.get("IDLIST");

        String[] ids = StringUtils.split(entryIDString, ",");
        // A null result, an empty array or an empty first element all mean no list yet, so the id
        // becomes the whole list.
        if (ids == null || ids.length == 0 || ids[0].length() == 0) {
            entryIDString = id;
        } else {
            Vector<String> v = new Vector<String>();
            for (int i = 0; i < ids.length; i++) {
                if (!ids[i].equals(id)) {
                    v.addElement(ids[i]);
                }
            }
            v.insertElementAt(id, 0);

            entryIDString =
                    id;
            // Starts at 1 because element 0 is the id already written at the head of the string.
            for (int i = 1; i < v
                    .size(); i++) {
                entryIDString += "," + ((String) v.elementAt(i));
            }
        }

        prefs.put("IDLIST", entryIDString);

    }

    /**
     * Counts an id as subscribed when it is listed in IDLIST, whether silent or not, regardless of
     * which keys exist for it.
     */
    public static synchronized boolean isSubscribed(Context context, String id) {
        return getIds(context).contains(id);
    }

    /**
     * True only for a listed id whose .SILENTABO key is exactly "1"; unlisted ids are never
     * silent.
     */
    public static synchronized boolean isSilent(Context context, String id) {
        if (isSubscribed(context, id)) {
            PreferenceStore prefs = PreferenceManager.getStore("push");
            try {
                return "1".equals(prefs.get(id + ".SILENTABO"));
            } catch (Exception e) {
            }
        }
        return false;
    }


    /**
     * Returns a new Vector of the listed ids in IDLIST order, or an empty one when the list is
     * missing or empty.
     */
    public static synchronized Vector<String> getIds(Context context) {

        Vector<String> result = new Vector<String>();

        PreferenceStore prefs = PreferenceManager.getStore("push");

        // Collects all push ids from the list of all push ids

        String entryIDString = prefs.get("IDLIST");
        String[] ids = StringUtils.split(entryIDString, ",");
        // The same empty-list guard as addToIdList covers an empty string left by removing the
        // last id.
        if (ids != null && ids.length > 0 && ids[0].length() > 0) {
            for (int i = 0; i < ids.length; i++) {
                result.addElement(ids[i]);
            }
        }

        return result;
    }

    /**
     * Like getIds but leaves out silent ids. Each isSilent call re-reads IDLIST, which is cheap
     * only because it runs under the same lock.
     */
    public static synchronized Vector<String> getActiveIds(Context context) {

        Vector<String> result = new Vector<String>();

        PreferenceStore prefs = PreferenceManager.getStore("push");

        // Collects all push ids from the list of all push ids,
        // i.e. skips those that are silent

        String entryIDString = prefs.get("IDLIST");
        String[] ids = StringUtils.split(entryIDString, ",");
        if (ids != null && ids.length > 0 && ids[0].length() > 0) {
            for (int i = 0; i < ids.length; i++) {
                if (!isSilent(context, ids[i])) {
                    result.addElement(ids[i]);
                }
            }
        }

        return result;
    }


    /**
     * Rebuilds a subscription from its keys, or returns null when the id is not in IDLIST. Most
     * fields are read inside their own try, so a missing or malformed key only leaves that field
     * unset. For example, a null .TIMESTAMP makes Long.parseLong throw, and the timestamp is
     * skipped.
     */
    public static synchronized PushSubscription loadEntry(Context context, String internalID) {
        PushSubscription entry = null;

        if (isSubscribed(context, internalID)) {
            PreferenceStore prefs = PreferenceManager.getStore("push");

            // Must match the layout saveEntry used; the flag is read again here, not stored per
            // entry.
            if (!AppConfig.getInstance().isMonitoredPushEnabled()) {
                // The constructor runs outside any try, so a failure while rebuilding the request
                // propagates out of loadEntry.
                entry =
                        new JsonPushEntry(
                                prefs.get(internalID
                                        + ".status"),
                                prefs.get(internalID
                                        + ".JSON"),
                                new ConnectionRequest(StringUtils.parseParams(prefs.get(internalID + ".RP"))),
                                prefs.get(internalID
                                        + ".VTAGETEXT"),
                                prefs.get(internalID
                                        + ".CHECKSUM"));

                try {
                    ((JsonPushEntry) entry).setTimestamp((new DateTime()).withMillis(Long.parseLong(prefs.get(internalID
                            + ".TIMESTAMP"))));
                } catch (Exception e) {

                }

                // Messages load all or nothing: any missing received time or bad count sets both
                // lists to null instead of a partial list. With .COUNT "2", indexes 0 and 1 are
                // read.
                try {
                    int count = Integer.parseInt(prefs.get(internalID + ".COUNT"));
                    Vector<String> receivedList = new Vector<String>();
                    Vector<DateTime> messages = new Vector<DateTime>();
                    for (int l = 0; l < count; l++) {
                        long time = Long.parseLong(prefs.get(internalID + ".RECEIVED." + l));
                        messages.add((new DateTime()).withMillis(time));
                        receivedList.add(prefs.get(internalID + ".MESSAGE." + l));
                    }
                    ((JsonPushEntry) entry).setMessages(messages, receivedList);
                } catch (Exception ee) {
                    ((JsonPushEntry) entry).setMessages(null, null);
                }

                try {
                    ((JsonPushEntry) entry).setPartDescription(prefs.get(internalID + ".PARTDESC"));
                } catch (Exception e) {

                }

                // Pause was saved as DateTime.getIntValue(), and is restored through the int
                // constructor.
                try {
                    ((JsonPushEntry) entry).setPause(new DateTime(Integer.parseInt(prefs.get(internalID + ".PAUSE"))));
                } catch (Exception e) {

                }

                try {
                    ((JsonPushEntry) entry).setConnection(ConnectionJsonConverter.fromJson(prefs.get(
                            internalID + ".CONNECTION")));
                } catch (Exception e) {

                }

                try {
                    ((JsonPushEntry) entry).setNavigation("1".equals(prefs.get(internalID + ".NAVIGATIONABO")));
                } catch (Exception e) {

                }

                try {
                    ((JsonPushEntry) entry).setSilent("1".equals(prefs.get(internalID + ".SILENTABO")));
                } catch (Exception e) {

                }
            } else {

                // Fields the builder accepts are set before build(); the rest are applied to the
                // built entry.
                PushEntryBuilder entryBuilder = new PushEntryBuilder();
                entryBuilder.setStatus(prefs.get(internalID + ".status"));
                try {
                    entryBuilder.setPartDescription(prefs.get(internalID + ".PARTDESC"));
                } catch (Exception e) {

                }
                try {
                    entryBuilder.setConnection(ConnectionJsonConverter.fromJson(prefs.get(
                            internalID + ".CONNECTION")));
                } catch (Exception e) {
                }
                // Gson parses the stored journey string into a JsonObject; a missing key or
                // non-object value throws and leaves the journey unset.
                try {
                    JsonParser parser = new JsonParser();
                    String journeyDescriptionString = prefs.get(internalID + ".JOURNEY");
                    JsonElement element = parser.parse(journeyDescriptionString);
                    JsonJourney jsonJourney = new JsonJourney(element.getAsJsonObject());
                    entryBuilder.setJourney(jsonJourney);
                } catch (Exception e) {
                }



                // Set start location
                try {
                    // Location is rebuilt from the string saveEntry took from getData().
                    Location startLocation = new Location(null, prefs.get(internalID + ".STARTSTATION"));
                    entryBuilder.setStartLocation(startLocation);
                } catch (Exception e) {
                    // failed to set start location information
                }

                // Set destination location
                try {
                    Location destLocation = new Location(null, prefs.get(internalID + ".DESTINATIONSTATION"));
                    entryBuilder.setDestinationLocation(destLocation);
                } catch (Exception e) {
                    // failed to set destination location information
                }

                // Set region id
                try {
                    entryBuilder.setRegionId(Integer.parseInt(prefs.get(internalID + ".REGION")));
                } catch (Exception e) {
                    // failed to set region id information
                }

                // Set region name
                try {
                    entryBuilder.setRegionName(prefs.get(internalID + ".REGIONNAME"));
                } catch (Exception e) {
                    // failed to set region name information
                }

                // Set journey start time
                try {
                    DateTime startTime = (new DateTime()).withMillis(Long.parseLong(prefs.get(internalID + ".JNYSTARTTIME")));
                    entryBuilder.setJourneyStartTime(startTime);
                } catch (Exception e) {
                    // failed to set journey start time information
                }

                // Set journey destination time
                try {
                    DateTime destTime = (new DateTime()).withMillis(Long.parseLong(prefs.get(internalID + ".JNYDESTTIME")));
                    entryBuilder.setJourneyDestTime(destTime);
                } catch (Exception e) {
                    // failed to set journey destination time information
                }

                try {
                    entryBuilder.setRequest(new ConnectionRequest(StringUtils.parseParams(prefs.get(internalID + ".RP"))));
                } catch (Exception e) {
                    // failed to set monitor request information
                }
                // Empty or missing channels leave the builder's default, since splitting an empty
                // string would yield one empty id.
                try {
                    String channels = prefs.get(internalID + ".SUBSCRIBEDCHANNELS");
                    if (!TextUtils.isEmpty(channels)) {
                        entryBuilder.setSubscribedChannels(Arrays.asList(channels.split(";")));
                    }
                } catch (Exception e) {
                    // failed to set allowed channels
                }

                MonitoredPushEntry monitoredEntry = entryBuilder.build();
                entry = monitoredEntry;

                // Same all-or-nothing message loading as the JSON branch.
                try {
                    int count = Integer.parseInt(prefs.get(internalID + ".COUNT"));
                    Vector<String> receivedList = new Vector<String>();
                    Vector<DateTime> messages = new Vector<DateTime>();
                    for (int l = 0; l < count; l++) {
                        long time = Long.parseLong(prefs.get(internalID + ".RECEIVED." + l));
                        messages.add((new DateTime()).withMillis(time));
                        receivedList.add(prefs.get(internalID + ".MESSAGE." + l));
                    }
                    monitoredEntry.setMessages(messages, receivedList);
                } catch (Exception ee) {
                    monitoredEntry.setMessages(null, null);
                }

                try {
                    monitoredEntry.setTimestamp((new DateTime()).withMillis(Long.parseLong(prefs.get(internalID
                            + ".TIMESTAMP"))));
                } catch (Exception e) {

                }
                try {
                    monitoredEntry.setPause(new DateTime(Integer.parseInt(prefs.get(internalID + ".PAUSE"))));
                } catch (Exception e) {

                }

                try {
                    monitoredEntry.setMonitorFlags(prefs.get(internalID + ".MONITORFLAGS"));
                } catch (Exception e) {

                }

                try {
                    int leadTime = Integer.parseInt(prefs.get(internalID + ".LEADTIME"));
                    monitoredEntry.setLeadTime(leadTime);
                } catch (Exception e) {
                    // failed to load lead time
                }

                try {
                    int initialDelay = Integer.parseInt(prefs.get(internalID + ".INITIALDELAY"));
                    monitoredEntry.setInitialDelay(initialDelay);
                } catch (Exception e) {
                    // failed to load initialDelay
                }

                try {
                    int noRtInfo = Integer.parseInt(prefs.get(internalID + ".NO_RT_INFO_MSG"));
                    monitoredEntry.setNoRealtimeInfoMessage(noRtInfo);
                } catch (Exception e) {
                    // failed to load no rt info
                }

                // Reads the first seven characters of the mask, so a string shorter than seven or
                // a missing one throws and leaves the weekdays unset. For example, "1111100" marks
                // the first five days.
                try {
                    String weekdayString = prefs.get(internalID + ".SELECTEDWEEKDAYS");
                    boolean[] weekdays = new boolean[7];
                    for (int i = 0; i < weekdays.length; i++) {
                        weekdays[i] = weekdayString.charAt(i) == '1';
                    }
                    monitoredEntry.setSelectedWeekdays(weekdays);
                } catch (Exception e) {

                }

                try {
                    monitoredEntry.setNavigation("1".equals(prefs.get(internalID + ".NAVIGATIONABO")));
                } catch (Exception e) {

                }

                try {
                    monitoredEntry.setSilent("1".equals(prefs.get(internalID + ".SILENTABO")));
                } catch (Exception e) {

                }

                try {
                    monitoredEntry.setNoSound("1".equals(prefs.get(internalID + ".NOSOUND")));
                } catch (Exception e) {

                }
            }


            // Both branches end with the id set, so callers can rely on getId of a returned entry.
            entry.setId(internalID);
        }

        return entry;
    }

    /**
     * Renames subscriptions according to a map from old id to new id. All old entries are loaded
     * and removed before any is saved again, so swapping {a→b, b→a} works: a's data goes under b,
     * and b's under a.
     */
    public static synchronized void renameEntries(Context context, Hashtable<String, String> names) {
        // Rename a set of entries

        Hashtable<String, PushSubscription> entries = new Hashtable<String, PushSubscription>();
        Hashtable<String, Hashtable<String, String>> messageKeys = new Hashtable<String, Hashtable<String, String>>();
        PreferenceStore prefs = PreferenceManager.getStore("push");
        Enumeration<String> eold = names.keys();
        while (eold.hasMoreElements()) {
            String oldName = eold.nextElement();
            PushSubscription pushEntry = loadEntry(context, oldName);
            entries.put(names.get(oldName), pushEntry);
            // Message keys are not written by saveEntry, so they are carried over separately.
            Hashtable<String, String> keys = new Hashtable<String, String>();
            // Copies .COUNT and every contiguous indexed message key, because removeEntry deletes
            // them and saveEntry never writes them.
            String count = prefs.get(oldName + ".COUNT");
            if (count != null) {
                keys.put(".COUNT", count);
            }
            for (int l = 0; prefs.contains(oldName + ".MESSAGE." + l); l++) {
                for (String key : new String[] {".MESSAGE.", ".RECEIVED.", ".RELEVANTDATE."}) {
                    String value = prefs.get(oldName + key + l);
                    if (value != null) {
                        keys.put(key + l, value);
                    }
                }
            }
            messageKeys.put(names.get(oldName), keys);
            // Removal comes after its data is captured in memory, and before any new name is
            // written.
            removeEntry(context, oldName);
        }

        // Saving happens in the enumeration order of the Hashtable, and each save moves its id to
        // the front of IDLIST.
        Enumeration<String> enew = names.elements();
        while (enew.hasMoreElements()) {
            String newName = enew.nextElement();
            PushSubscription pushEntry = entries.get(newName);
            Hashtable<String, String> keys = messageKeys.get(newName);
            // Message keys are written before saveEntry, so its refreshTotals counts the moved
            // messages.
            for (String key : keys.keySet()) {
                prefs.put(newName + key, keys.get(key));
            }
            saveEntry(context, newName, pushEntry);
        }
    }

    /**
     * True only when the flag is stored as "1"; a missing key means not paused.
     */
    public static synchronized boolean isGlobalPaused(Context context) {
        PreferenceStore prefs = PreferenceManager.getStore("push");
        return "1".equals(prefs.get("GLOBAL_PAUSE"));
    }

    /**
     * Stores the flag as "1" or "0", which isGlobalPaused compares against "1".
     */
    public static synchronized void setGlobalPaused(Context context, boolean paused) {
        PreferenceStore prefs = PreferenceManager.getStore("push");
        prefs.put("GLOBAL_PAUSE", paused ? "1" : "0");
    }

}
