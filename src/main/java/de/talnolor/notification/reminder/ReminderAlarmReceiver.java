package de.talnolor.notification.reminder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import de.talnolor.android.arriva.R;
import de.talnolor.notification.push.PushNotifier;

import java.util.List;

/**
 * The alarm of a due reminder (ReminderManager sets it): posts the reminder's notification, e.g.
 * "Boarding" with the connection. A tap opens the push centre, where the reminder is listed.
 */
public class ReminderAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String key = intent.getStringExtra("key");
        int index = intent.getIntExtra("index", 0);
        ReminderConfig reminder = key == null ? null : ReminderManager.getInstance(context).getReminder(key);
        if (reminder != null && reminder.getShowNotification()) {
            List<long[]> due = ReminderManager.getDueTimes(reminder);
            if (index < due.size()) {
                PushNotifier.post(context, key + "#" + index, R.drawable.haf_menu_push, context.getString((int) due.get(index)[1]),
                        reminder.getOriginName() + " → " + reminder.getDestinationName() + ", " + reminder.formatDescription(context),
                        "SHOW_CONNECTION_DETAILS", key);
            }
        }
    }
}
