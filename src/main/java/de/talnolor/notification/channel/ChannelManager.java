/*
 * Registers notification channels with the system notification service. createAlertChannel names a
 * high-importance channel from a string resource, gives it a fixed id and passes it to
 * createChannel. Both methods do nothing below Android O, where channels are not available.
 */
package de.talnolor.notification.channel;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import de.talnolor.common.R;

/**
 * Creates the app's notification channels on Android O and later.
 */
public class ChannelManager {
    private Context context;

    public ChannelManager(Context context) {
        this.context = context;
    }

    public void createAlertChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name = context.getResources().getString(R.string.haf_nav_title_alerts);
            createChannel("de.talnolor.android.basis.notification.standardchannel", name, NotificationManager.IMPORTANCE_HIGH);
        }
    }

    public void createChannel(String channelId, String name, int importance) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager systemService = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(channelId, name, importance);
            // A null service means the channel is silently not registered, and no error reaches
            // the caller.
            if (systemService != null) {
                systemService.createNotificationChannel(channel);
            }
        }
    }
}
