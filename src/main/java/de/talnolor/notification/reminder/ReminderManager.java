package de.talnolor.notification.reminder;

import android.content.Context;

import de.talnolor.data.Connection;
import de.talnolor.storage.PreferenceManager;
import de.talnolor.storage.PreferenceStore;

/**
 * The reminders kept on this device, one per connection, stored as ReminderConfig.serialize()
 * under the connection's reconstruction key (getRecKey).
 */
public class ReminderManager {

    private static ReminderManager instance;

    private final PreferenceStore store = PreferenceManager.getStore("reminders");

    public static synchronized ReminderManager getInstance(Context context) {
        if (instance == null) {
            instance = new ReminderManager();
        }
        return instance;
    }

    public boolean hasReminder(Connection connection) {
        return store.contains(connection.getRecKey());
    }

    public void deleteReminder(Connection connection) {
        store.remove(connection.getRecKey());
    }
}
