// Stand-in for Play services' com.google.android.gms.wearable.WearableListenerService: the service
// that receives what the watch sends. Here ConnectedWatch hands messages, data changes and opened
// channels to it.
package com.google.android.gms.wearable;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class WearableListenerService extends Service implements ChannelApi.ChannelListener {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(MessageEvent event) {
    }

    public void onDataChanged(DataEventBuffer events) {
    }

    @Override
    public void onChannelOpened(Channel channel) {
    }
}
