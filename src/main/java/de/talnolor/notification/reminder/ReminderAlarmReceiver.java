package de.talnolor.notification.reminder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import de.talnolor.android.arriva.R;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.notification.push.PushNotifier;

import java.util.List;

/**
 * The alarm of a due reminder (ReminderManager sets it): posts the reminder's notification, e.g.
 * "Boarding" with the connection. A tap opens the connection's details: the app's link that rebuilds a connection
 * (haf://import?mode=conrec, a request with the reminder's reconstruction key) opens them.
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
                        new Intent(Intent.ACTION_VIEW, new Uri.Builder().scheme(context.getString(R.string.haf_inter_app_scheme))
                                .authority("import").appendQueryParameter("mode", "conrec").appendQueryParameter("vh",
                                        Uri.encode(ConnectionRequest.fromReconstructionKey(key).getRequestParams())).build())
                                .setPackage(context.getPackageName()));
            }
        }
    }
}
