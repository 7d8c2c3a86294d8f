/*
 * Background service that reacts to messages, data-item changes and opened channels from paired
 * wear devices. A config request message triggers WearUtils.sendConfig, and an initial-sync data
 * item starts the background sync thread. A changed dashboard item from the wear is decoded and
 * rewritten under "/talnolor/dashboard/connection_phone" through WearDataSender, or cleared there
 * when it holds no usable data. Channels under the internet-access path are handed to
 * WearUtils.handleDataEvent for reading.
 */
package de.talnolor.wear;

import android.content.Context;

import com.google.android.gms.wearable.Channel;
import com.google.android.gms.wearable.ChannelApi;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.MessageEvent;

import com.google.android.gms.wearable.WearableListenerService;

import de.talnolor.data.adapter.ConnectionJsonConverter;
import de.talnolor.utils.AndroidUtils;
import de.talnolor.utils.StringUtils;

public class WearCommunicationListener extends WearableListenerService implements
        ChannelApi.ChannelListener {

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        super.onMessageReceived(messageEvent);

        switch (messageEvent.getPath()) {
            case "/talnolor/config/request":
                WearUtils.sendConfig(this, null);
                break;
            case "/talnolor/tracking/event":
                break;
        }
    }

    @Override
    public void onDataChanged(DataEventBuffer events) {
        super.onDataChanged(events);
        for (Object item : events) {
            DataEvent event = (DataEvent) item;
            // Only events whose type is 1 are handled; other events in the buffer are skipped, and
            // unknown paths fall through the switch.
            if (event.getType() == 1) {
                switch (event.getDataItem().getUri().getPath()) {
                    case "/talnolor/dashboard/connection_wear":
                        DataMap map = DataMapItem.fromDataItem(event.getDataItem())
                                .getDataMap();
                        byte[] jsonBytes = map.getByteArray("dashboard_connection");
                        // A missing or empty byte array, or bytes that StringUtils.bytesToString
                        // turns into null, clear the dashboard connection instead of sending one.
                        if (jsonBytes != null && jsonBytes.length > 0) {
                            String json = StringUtils.bytesToString(jsonBytes);
                            if (json != null) {
                                WearDataSender.getInstance().sendDashboardConnection(
                                        ConnectionJsonConverter.fromJson(json),
                                        null
                                );
                            } else {
                                WearDataSender.getInstance().clearDashboardConnection(null);
                            }
                        } else {
                            WearDataSender.getInstance().clearDashboardConnection(null);
                        }
                        break;
                    case "/talnolor/config/initial_sync":
                        WearDataSender.startBackgroundTask();
                        break;
                }
            }
        }
    }

    @Override
    public void onChannelOpened(Channel dataEvent) {
        super.onChannelOpened(dataEvent);
        // Channels on any other path are not read here.
        if (dataEvent.getPath().startsWith("/talnolor/internetaccess/")) {
            WearUtils.handleDataEvent(this, dataEvent, null);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The base context is passed through AndroidUtils.applyAppLocale before being attached, so
        // resources this service loads come from the returned context.
        super.attachBaseContext(AndroidUtils.applyAppLocale(base));
    }
}
