package de.talnolor.notification.push;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;

import de.talnolor.android.arriva.R;
import de.talnolor.data.PushSubscription;
import de.talnolor.notification.channel.ChannelManager;
import de.talnolor.storage.PreferenceManager;
import de.talnolor.storage.PreferenceStore;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Takes the part of the push receiver: after the server's messages are stored, each alarm with unread messages
 * not told before gets a notification (a tap opens its messages through
 * NotificationAction.SHOW_SUBSCRIPTION_MESSAGES) and the UI is told (UPDATE_UI with its sid). Nothing is
 * posted while all alarms are paused or for silent alarms.
 */
public class PushNotifier {

    public static final String CHANNEL_ID = "de.talnolor.android.basis.notification.standardchannel";

    public static synchronized void notifyNewMessages(Context context) {
        PreferenceStore told = PreferenceManager.getStore("pushnotified");
        for (String sid : PushStorage.getActiveIds(context)) {
            PushSubscription entry = PushStorage.loadEntry(context, sid);
            // the unread messages told before, by time and text (times have minute resolution: a time alone may be shared)
            List<String> last = Arrays.asList((told.get(sid) != null ? told.get(sid) : "").split("\n"));
            StringBuilder unread = new StringBuilder();
            int latest = -1;
            for (int i = 0; i < entry.getMessageCount(); i++) {
                String key = entry.getMessageTime(i).getMillis() + " " + Objects.hashCode(entry.getMessageText(context, i));
                if (entry.isMessageUnread(i)) {
                    unread.append(key).append('\n');
                }
                if (entry.isMessageUnread(i) && !last.contains(key)
                        && (latest < 0 || entry.getMessageTime(i).getMillis() >= entry.getMessageTime(latest).getMillis())) {
                    latest = i;
                }
            }
            if (latest >= 0) {
                told.put(sid, unread.toString());
                if (!PushStorage.isGlobalPaused(context)) {
                    post(context, sid, R.drawable.haf_menu_push, entry.getOriginName() + " → " + entry.getDestinationName(),
                            entry.getMessageText(context, latest), "SHOW_SUBSCRIPTION_MESSAGES", sid);
                }
                LocalBroadcastManager.getInstance(context).sendBroadcast(
                        new Intent("de.talnolor.notification.NotificationAction.UPDATE_UI").putExtra("sid", sid));
            }
        }
    }

    /**
     * Posts a notification with the icon under the number of {@code id} (or its hash); a tap starts the app
     * with NotificationAction.{@code action} and the extra "sid".
     */
    public static void post(Context context, String id, int icon, String title, String text, String action, String sid) {
        post(context, id, icon, title, text, new Intent("de.talnolor.notification.NotificationAction." + action)
                .setPackage(context.getPackageName()).putExtra("sid", sid));
    }

    /** Posts a notification whose tap starts the app with the intent. */
    public static void post(Context context, String id, int icon, String title, String text, Intent tap) {
        new ChannelManager(context).createAlertChannel();
        tap.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        int number;
        try {
            number = Integer.parseInt(id);
        } catch (NumberFormatException e) {
            number = id.hashCode();
        }
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(number,
                new NotificationCompat.Builder(context, CHANNEL_ID).setSmallIcon(icon)
                        .setContentTitle(title).setContentText(text).setAutoCancel(true)
                        .setContentIntent(PendingIntent.getActivity(context, number, tap,
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                        .build());
    }
}
