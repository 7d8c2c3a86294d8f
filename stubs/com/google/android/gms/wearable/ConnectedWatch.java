// Part of the Play services wearable stand-in, with no counterpart there: the simulated watch.
// It sends messages, data items and channels to a WearableListenerService, as Play services does
// for a real watch, and keeps the channels the phone opened to it.
package com.google.android.gms.wearable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ConnectedWatch {

    private static final List<Channel> OPENED = new ArrayList<>();

    private ConnectedWatch() {
    }

    public static void sendMessage(WearableListenerService service, String path) {
        service.onMessageReceived(new MessageEvent(path));
    }

    /**
     * Stores the item in the shared data store and reports the change to the service.
     */
    public static void putDataItem(WearableListenerService service, String path, DataMap map) {
        DataItem item = DataApi.store(path, map);
        service.onDataChanged(new DataEventBuffer(Collections.singletonList(new DataEvent(item))));
    }

    /**
     * Opens a channel from the watch to the phone; the watch talks through the returned channel's
     * getWatchInput and getWatchOutput. The service hears of it on a thread of its own, as it
     * reads and writes while the watch does.
     */
    public static Channel openChannel(final WearableListenerService service, String path) throws IOException {
        final Channel channel = new Channel("watch", path);
        new Thread(new Runnable() {
            @Override
            public void run() {
                service.onChannelOpened(channel);
            }
        }).start();
        return channel;
    }

    static synchronized void opened(Channel channel) {
        OPENED.add(channel);
    }

    /**
     * The channels the phone opened to the watch, oldest first.
     */
    public static synchronized List<Channel> openedChannels() {
        return new ArrayList<>(OPENED);
    }
}
