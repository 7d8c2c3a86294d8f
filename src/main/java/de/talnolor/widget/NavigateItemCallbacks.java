package de.talnolor.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import de.talnolor.android.arriva.R;
import de.talnolor.data.DateTime;
import de.talnolor.storage.PreferenceManager;
import de.talnolor.storage.PreferenceStore;
import de.talnolor.utils.DisplayFormatter;
import de.talnolor.widget.services.ConnectionWidgetActivity;
import de.talnolor.widget.services.StationWidgetActivity;

/**
 * Draws the given widgets: each shows the part of the app it was set up for (store
 * "widgetdata", by widget id; a widget set up last takes the choice waiting under "pending") and
 * the time of the update, and opens that part of the app when tapped.
 */
public class NavigateItemCallbacks implements Runnable {
    static final String PENDING = "pending";
    private final Context context;
    private final int[] appWidgetIds;

    public NavigateItemCallbacks(Context context, int[] appWidgetIds) {
        this.context = context;
        this.appWidgetIds = appWidgetIds;
    }

    @Override
    public void run() {
        PreferenceStore store = PreferenceManager.getStore("widgetdata");
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        String time = DisplayFormatter.formatTime(context, new DateTime(), false);
        for (int widgetId : appWidgetIds) {
            String key = String.valueOf(widgetId);
            if (store.get(key) == null && store.get(PENDING) != null) {
                store.put(key, store.get(PENDING));
                store.remove(PENDING);
            }
            boolean station = "STATIONTABLE".equals(store.get(key));
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.haf_widget_content);
            views.setTextViewText(R.id.widget_title, context.getString(station ? R.string.haf_widget_title_station : R.string.haf_widget_title_connection));
            views.setTextViewText(R.id.widget_time, time);
            Intent open = new Intent(context, station ? StationWidgetActivity.class : ConnectionWidgetActivity.class);
            views.setOnClickPendingIntent(R.id.widget_title, PendingIntent.getActivity(context, widgetId, open,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            manager.updateAppWidget(widgetId, views);
        }
    }
}
