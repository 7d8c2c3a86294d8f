/*
 * Keeps reminders in the "reminders" preference store under three keys per connection (the
 * reconstruction key plus .CONFIG, .CONNECTION and .RP) and schedules one exact alarm per due
 * time. Saving first cancels the alarms of the stored version, then writes and reschedules;
 * deleting cancels and then removes. getDueTimes turns a reminder into [time in millis, string
 * resource] pairs whose positions are also the alarm indices, so scheduling, cancelling and
 * ReminderAlarmReceiver must all compute it the same way.
 */
package de.talnolor.notification.reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.AlarmManagerCompat;

import de.talnolor.android.arriva.R;
import de.talnolor.data.ConSection;
import de.talnolor.data.Connection;
import de.talnolor.data.DateTime;
import de.talnolor.data.Journey;
import de.talnolor.data.adapter.ConnectionJsonConverter;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.storage.PreferenceManager;
import de.talnolor.storage.PreferenceStore;
import de.talnolor.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The reminders kept on this device, one per connection, stored under the connection's
 * reconstruction key (getRecKey): the settings as ReminderConfig.serialize() writes them, the
 * connection and, when there is one, its request. A reminder with notifications on gets an alarm for
 * each of them (ReminderAlarmReceiver posts it when due).
 */
public class ReminderManager {

    private static ReminderManager instance;

    private Context context;

    public static synchronized ReminderManager getInstance(Context context) {
        if (instance == null) {
            instance = new ReminderManager();
        }
        // The application context is taken on every call, so the singleton keeps no activity and
        // uses the latest context given.
        instance.context = context.getApplicationContext();
        return instance;
    }

    private static PreferenceStore store() {
        return PreferenceManager.getStore("reminders");
    }

    public synchronized void saveReminder(ReminderConfig config) {
        PreferenceStore store = store();
        String key = config.getConnection().getRecKey();
        // Alarms are cancelled before the config is overwritten, because cancelAlarms counts them
        // from the stored reminder; after the write the old count would be lost.
        cancelAlarms(key);
        store.put(key + ".CONFIG", config.serialize());
        store.put(key + ".CONNECTION", ConnectionJsonConverter.toJson(config.getConnection()));
        if (config.getRequest() != null) {
            store.put(key + ".RP", config.getRequest().getRequestParams());
        } else {
            // A save without a request removes any request left behind by an earlier save.
            store.remove(key + ".RP");
        }
        List<long[]> due = getDueTimes(config);
        for (int i = 0; i < due.size(); i++) {
            // Only future due times get an alarm; a past time is skipped but keeps its index, so
            // indices still match getDueTimes.
            if (config.getShowNotification() && due.get(i)[0] > System.currentTimeMillis()) {
                AlarmManagerCompat.setExactAndAllowWhileIdle((AlarmManager) context.getSystemService(Context.ALARM_SERVICE),
                        AlarmManager.RTC_WAKEUP, due.get(i)[0], alarm(key, i));
            }
        }
    }

    private void cancelAlarms(String key) {
        ReminderConfig stored = getReminder(key);
        int count = stored != null ? getDueTimes(stored).size() : 0;
        for (int i = 0; i < count; i++) {
            ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(alarm(key, i));
        }
    }

    private PendingIntent alarm(String key, int index) {
        Intent intent = new Intent(context, ReminderAlarmReceiver.class).putExtra("key", key).putExtra("index", index);
        // The request code is the hash of key#index and the extras carry the same key and index,
        // so each due time has its own PendingIntent and an equal one can be rebuilt to cancel it.
        return PendingIntent.getBroadcast(context, (key + "#" + index).hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * When each notification of the reminder is due, with its label: boarding before the departure,
     * changing before each later departure, leaving before the arrival, checking out after it.
     */
    static List<long[]> getDueTimes(ReminderConfig config) {
        List<long[]> due = new ArrayList<>();
        Connection connection = config.getConnection();
        int day = connection.getDepartureDate().getDayNumber();
        long minute = 60000L;
        if (config.getBoardEnabled()) {
            // Minutes are turned into millis with 60000, e.g. a departure at 08:30 with 5 board
            // minutes gives the millis of 08:25 on the departure day.
            due.add(new long[]{new DateTime(day, connection.getDepartureStop().getDepartureTime()).getMillis() - config.getBoardMinutes() * minute, R.string.haf_push_reminder_board});
        }
        boolean first = true;
        for (int i = 0; config.getChangeEnabled() && i < connection.getSectionCount(); i++) {
            ConSection section = connection.getSection(i);
            // first stays true until a Journey section has been passed, so the first ride gets no
            // change reminder; with sections walk, ride, walk, ride only the fourth gets one.
            if (section instanceof Journey && !first) {
                due.add(new long[]{new DateTime(day, section.getDepartureStop().getDepartureTime()).getMillis() - config.getChangeMinutes() * minute, R.string.haf_push_reminder_change});
            }
            first &= !(section instanceof Journey);
        }
        long arrival = new DateTime(day, connection.getArrivalStop().getArrivalTime()).getMillis();
        if (config.getLeaveEnabled()) {
            due.add(new long[]{arrival - config.getLeaveMinutes() * minute, R.string.haf_push_reminder_leave});
        }
        if (config.getCheckOutEnabled()) {
            // Check-out is the only time after the arrival; the list order is board, changes,
            // leave, check-out.
            due.add(new long[]{arrival + config.getCheckOutMinutes() * minute, R.string.haf_push_reminder_check_out});
        }
        return due;
    }

    /** The stored reminder of the connection with the reconstruction key, or null. */
    public synchronized ReminderConfig getReminder(String key) {
        for (ReminderConfig reminder : getReminders()) {
            // Every stored reminder is parsed and matched on its reconstruction key, so the cost
            // grows with the number stored.
            if (key.equals(reminder.getConnection().getRecKey())) {
                return reminder;
            }
        }
        return null;
    }

    public synchronized boolean hasReminder(Connection connection) {
        return store().contains(connection.getRecKey() + ".CONFIG");
    }

    public synchronized void deleteReminder(Connection connection) {
        PreferenceStore store = store();
        String key = connection.getRecKey();
        cancelAlarms(key);
        store.remove(key + ".CONFIG");
        store.remove(key + ".CONNECTION");
        store.remove(key + ".RP");
    }

    /**
     * All stored reminders, in the store's key order.
     */
    public synchronized List<ReminderConfig> getReminders() {
        List<ReminderConfig> reminders = new ArrayList<>();
        PreferenceStore store = store();
        for (String name : store.keys()) {
            if (name.endsWith(".CONFIG")) {
                // Dropping the suffix gives the reconstruction key, under which the connection and
                // the optional request are read.
                String key = name.substring(0, name.length() - ".CONFIG".length());
                String params = store.get(key + ".RP");
                ConnectionRequest request = params == null ? null : new ConnectionRequest(StringUtils.parseParams(params));
                reminders.add(new ReminderConfig(ConnectionJsonConverter.fromJson(store.get(key + ".CONNECTION")), request, store.get(name)));
            }
        }
        return reminders;
    }
}
