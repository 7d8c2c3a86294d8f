package de.talnolor.widget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import de.talnolor.android.TalnolorWidgetProvider;

/**
 * Refreshes the app's home screen widgets: at once on request, and every few minutes while
 * updates are started (an inexact alarm sends "widget.extra" to the widget provider).
 */
public class WidgetUpdateManager {
    static final long INTERVAL_MILLIS = 5 * 60 * 1000L;
    private static WidgetUpdateManager instance;
    private final Context context;

    public static synchronized WidgetUpdateManager getInstance(Context context) {
        if (instance == null) {
            instance = new WidgetUpdateManager(context.getApplicationContext());
        }
        return instance;
    }

    private WidgetUpdateManager(Context context) {
        this.context = context;
    }

    public void updateAll() {
        updateWidgets(TalnolorWidgetProvider.getAllWidgetIds(context));
    }

    public void updateWidgets(int[] appWidgetIds) {
        if (appWidgetIds.length > 0) {
            new Thread(new NavigateItemCallbacks(context, appWidgetIds)).start();
        }
    }

    public void startUpdates() {
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarms.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + INTERVAL_MILLIS,
                INTERVAL_MILLIS, updateIntent());
    }

    public void stopUpdates() {
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarms.cancel(updateIntent());
    }

    private PendingIntent updateIntent() {
        Intent intent = new Intent(context, TalnolorWidgetProvider.class).setAction("widget.extra");
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
