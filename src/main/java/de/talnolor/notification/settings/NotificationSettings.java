package de.talnolor.notification.settings;

import android.content.Context;

import de.talnolor.data.Channel;
import de.talnolor.notification.push.ChannelProvider;

import java.util.List;

/**
 * How this device is told of alerts.
 */
public class NotificationSettings {

    private static final NotificationSettings INSTANCE = new NotificationSettings();

    public static NotificationSettings getInstance() {
        return INSTANCE;
    }

    /**
     * The id of the channel new alerts go to: the device's first channel, or null when it has
     * none.
     */
    public String getNotificationMode(Context context) {
        List<Channel> channels = ChannelProvider.getChannels(context);
        return channels.isEmpty() ? null : channels.get(0).getId();
    }
}
