package de.talnolor.tracking;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

/**
 * Records what the user does (events) and sees (screens). No analytics backend is built in, so
 * the records go to the log once init has run.
 */
public class Tracker {

    private static Context context;

    public static void init(Context appContext) {
        context = appContext;
    }

    public static void trackEvent(String name, TrackingEvent... data) {
        record("event", name, data);
    }

    public static void trackScreen(Context screenContext, String name, TrackingEvent... data) {
        record("screen", name, data);
    }

    private static void record(String kind, String name, TrackingEvent[] data) {
        if (context != null) {
            Log.d("Tracker", kind + " " + name + " " + Arrays.toString(data));
        }
    }
}
