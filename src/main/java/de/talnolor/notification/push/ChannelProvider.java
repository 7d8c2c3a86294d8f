package de.talnolor.notification.push;

import android.content.Context;

import de.talnolor.data.Channel;
import de.talnolor.notification.registration.RideTextProvider;
import de.talnolor.push.PushChannelHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The alert channels of this device, as the last refresh stored them. While the device's own channel
 * is not among them, it is created (PushChannelHelper.createChannel) on first use.
 */
public class ChannelProvider {

    private static List<Channel> channels = new ArrayList<>();

    public static synchronized void storeChannels(Context context, List<Channel> channelList) {
        channels = new ArrayList<>(channelList);
    }

    /**
     * Empty when alerts are off or the device's channel cannot be created.
     */
    public static synchronized List<Channel> getChannels(Context context) {
        RideTextProvider registration = RideTextProvider.getInstance();
        if (findChannel(registration.getUserId(context)) == null) {
            try {
                channels.add(PushChannelHelper.createChannel(context, registration.getUserId(context), registration.getPushToken(context)));
            } catch (Exception e) {
                // no channel on this device
            }
        }
        return new ArrayList<>(channels);
    }

    /**
     * The channels with the given ids, in the order of the stored list.
     */
    public static List<Channel> getChannels(Context context, List<String> ids) {
        List<Channel> result = new ArrayList<>();
        for (Channel channel : getChannels(context)) {
            if (ids != null && ids.contains(channel.getId())) {
                result.add(channel);
            }
        }
        return result;
    }

    /**
     * Looks among the channels already loaded; null when none has the id.
     */
    public static synchronized Channel findChannel(String id) {
        for (Channel channel : channels) {
            if (channel.getId().equals(id)) {
                return channel;
            }
        }
        return null;
    }
}
