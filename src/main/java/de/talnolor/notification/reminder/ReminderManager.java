package de.talnolor.notification.reminder;

import android.content.Context;

import de.talnolor.data.Connection;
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
 * connection and, when there is one, its request.
 */
public class ReminderManager {

    private static ReminderManager instance;


    public static synchronized ReminderManager getInstance(Context context) {
        if (instance == null) {
            instance = new ReminderManager();
        }
        return instance;
    }

    private static PreferenceStore store() {
        return PreferenceManager.getStore("reminders");
    }

    public synchronized void saveReminder(ReminderConfig config) {
        PreferenceStore store = store();
        String key = config.getConnection().getRecKey();
        store.put(key + ".CONFIG", config.serialize());
        store.put(key + ".CONNECTION", ConnectionJsonConverter.toJson(config.getConnection()));
        if (config.getRequest() != null) {
            store.put(key + ".RP", config.getRequest().getRequestParams());
        } else {
            store.remove(key + ".RP");
        }
    }

    public synchronized boolean hasReminder(Connection connection) {
        return store().contains(connection.getRecKey() + ".CONFIG");
    }

    public synchronized void deleteReminder(Connection connection) {
        PreferenceStore store = store();
        String key = connection.getRecKey();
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
                String key = name.substring(0, name.length() - ".CONFIG".length());
                String params = store.get(key + ".RP");
                ConnectionRequest request = params == null ? null : new ConnectionRequest(StringUtils.parseParams(params));
                reminders.add(new ReminderConfig(ConnectionJsonConverter.fromJson(store.get(key + ".CONNECTION")), request, store.get(name)));
            }
        }
        return reminders;
    }
}
