package de.talnolor.wear;

import android.content.Context;

import com.google.android.gms.wearable.WearableListenerService;
import com.google.android.gms.wearable.d;
import com.google.android.gms.wearable.o;
import com.google.android.gms.wearable.p;
import com.google.android.gms.wearable.t;
import com.google.android.gms.wearable.u;
import com.google.android.gms.wearable.x;

import de.talnolor.data.adapter.ConnectionJsonConverter;
import de.talnolor.utils.AndroidUtils;
import de.talnolor.utils.StringUtils;

/**
 * Receives messages and data from wear devices and relays them to WearUtils and WearDataSender.
 */
public class WearCommunicationListener extends WearableListenerService implements
        com.google.android.gms.wearable.h {

    @Override
    public void a(x messageEvent) {
        super.a(messageEvent);

        // Paths that are not listed are ignored. The tracking event is accepted without action.
        switch (messageEvent.a()) {
            case "/talnolor/config/request":
                WearUtils.sendConfig(this, null);
                break;
            case "/talnolor/tracking/event":
                break;
        }
    }

    @Override
    public void a(p events) {
        super.a(events);
        for (Object item : events) {
            o event = (o) item;
            if (event.c() == 1) {
                switch (event.b().b().getPath()) {
                    case "/talnolor/dashboard/connection_wear":
                        t map = u.a(event.b())
                                .a();
                        byte[] jsonBytes = map.b("dashboard_connection");
                        // Missing, empty or undecodable bytes all clear the dashboard connection
                        // instead of sending one.
                        if (jsonBytes != null && jsonBytes.length > 0) {
                            String json = StringUtils.bytesToString(jsonBytes);
                            if (json != null) {
                                // WearDataSender.init must already have run, because getInstance
                                // is used here without a null check.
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
    public void a(d dataEvent) {
        super.a(dataEvent);
        // Only data under the internet-access prefix is passed on; other paths are dropped.
        if (dataEvent.b().startsWith("/talnolor/internetaccess/")) {
            WearUtils.handleDataEvent(this, dataEvent, null);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Applies the app's chosen locale, so resources loaded by this service match the app's
        // language.
        super.attachBaseContext(AndroidUtils.applyAppLocale(base));
    }
}
