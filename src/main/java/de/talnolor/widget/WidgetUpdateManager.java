package de.talnolor.widget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PersistableBundle;
import android.os.SystemClock;

import de.talnolor.android.TalnolorWidgetProvider;
import de.talnolor.data.history.HistoryEntry;
import de.talnolor.data.history.HistoryItem;
import de.talnolor.data.request.stationtable.JourneyRequest;
import de.talnolor.storage.PreferenceManager;
import de.talnolor.widget.services.WidgetJobService;

import java.util.Arrays;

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

    /** The widgets are drawn by a job of WidgetJobService, which the system runs at once. */
    public void updateWidgets(int[] appWidgetIds) {
        if (appWidgetIds.length > 0) {
            PersistableBundle extras = new PersistableBundle();
            extras.putIntArray("appWidgetId", appWidgetIds);
            JobScheduler jobs = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            jobs.schedule(new JobInfo.Builder(Arrays.hashCode(appWidgetIds), new ComponentName(context, WidgetJobService.class))
                    .setExtras(extras).setOverrideDeadline(0).build());
        }
    }

    /**
     * The widget shows the favourite from now on: a board or connection search, or the departures
     * of a station.
     */
    public void setFavorite(int appWidgetId, HistoryItem item) {
        String data = item instanceof HistoryEntry
                ? new JourneyRequest(((HistoryEntry) item).getLocation(), null, true).serialize() : item.getData();
        PreferenceManager.getStore("widgetdata").put(String.valueOf(appWidgetId), data);
        updateWidgets(new int[]{appWidgetId});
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
