/*
 * Keeps the home screen widgets refreshing through WidgetUpdateManager while widgets exist, the
 * battery is not low and the screen is on. Framework callbacks and the broadcasts in onReceive
 * switch updates on or off. They also record the matching "active" and "screen" flags in the
 * "prefer" preferences. Below API level 26 a ScreenStateService is started or stopped alongside.
 * getAllWidgetIds gathers ids from three provider classes so callers can address every widget type
 * at once.
 */
package de.talnolor.android;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import de.talnolor.storage.PreferenceManager;
import de.talnolor.widget.WidgetUpdateManager;
import de.talnolor.widget.services.TalnolorConnectionWidgetProvider;
import de.talnolor.widget.services.TalnolorStationWidgetProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Defines the widget provider class.
 * <p/>
 * In getAllWidgetIds, the IDs of all different widget types are queried.
 */
public class TalnolorWidgetProvider extends AppWidgetProvider {

    /**
     * Gets all ids for all widget types
     *
     * @param ctx android context
     * @return int array of all widget IDs on the device
     */
    public static int[] getAllWidgetIds(Context ctx) {
        AppWidgetManager am = AppWidgetManager.getInstance(ctx);
        // The result follows the order of these adds: this provider's ids first, then connection
        // widgets, then station widgets.
        List<int[]> widgetIds = new ArrayList<int[]>();
        // add all widget types to this
        widgetIds.add(am.getAppWidgetIds(new ComponentName(ctx, TalnolorWidgetProvider.class)));
        widgetIds.add(am.getAppWidgetIds(new ComponentName(ctx, TalnolorConnectionWidgetProvider.class)));
        widgetIds.add(am.getAppWidgetIds(new ComponentName(ctx, TalnolorStationWidgetProvider.class)));
        // end of add all widget types to this
        int[] singleArray = concatIds(widgetIds);
        return singleArray;
    }

    /**
     * Sums the lengths first, then copies each array in turn; arrays of 2, 0 and 3 ids give one
     * array of 5 in the same order.
     */
    private static int[] concatIds(List<int[]> widgetIds) {
        int length = 0;
        for (int[] x : widgetIds) {
            length += x.length;
        }
        int[] result = new int[length];
        int offset = 0;
        for (int[] x : widgetIds) {
            length = x.length;
            for (int i = 0; i < length; ++i) {
                result[offset] = x[i];
                offset++;
            }
        }
        return result;
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Each framework update also starts the screen service on older platforms before all
        // widgets are refreshed.
        manageScreenService(context, true);
        WidgetUpdateManager.getInstance(context).updateAll();
    }

    @Override
    public void onAppWidgetOptionsChanged(Context ctx, AppWidgetManager am, int appWidgetId, Bundle newOptions) {
        // A resized widget is refreshed on its own rather than with all widgets.
        updateWidget(ctx, appWidgetId);
    }

    @Override
    public void onEnabled(Context context) {
        setActive(context, true);
        setScreenOn(context, true);
    }

    @Override
    public void onDisabled(Context context) {
        setActive(context, false);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The base class first dispatches the standard widget broadcasts to onUpdate, onEnabled
        // and the other callbacks; the chain below then looks at the same intent again.
        super.onReceive(context, intent);
        String t = "TalnolorWidgetProvider.onReceive(): " + intent.getAction();

        // A low battery stops updates and the service until the battery is reported okay again.
        if ((intent.getAction() != null) && intent.getAction().equals(Intent.ACTION_BATTERY_LOW)) {
            setActive(context, false);
        } else if ((intent.getAction() != null) && intent.getAction().equals(Intent.ACTION_BATTERY_OKAY)) {
            setActive(context, true);
        } else if ((intent.getAction() != null) && intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            setScreenOn(context, false);
        } else if ((intent.getAction() != null) && intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
            setScreenOn(context, true);
        } else if ((intent.getAction() != null) && intent.getAction().equals("widget.extra")) {
            WidgetUpdateManager.getInstance(context).updateAll();
        } else if ((intent.getAction() != null) && intent.getAction().equals(AppWidgetManager.ACTION_APPWIDGET_DELETED)) {
            // clear stored data of the deleted widget
            int widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
            // The per-widget entry in the "widgetdata" store is keyed by the widget id as a
            // string, for example "42".
            if (widgetId != -1) {
                PreferenceManager.getStore("widgetdata").remove(String.valueOf(widgetId));
            }
        } else if ((intent.getAction() != null) && intent.getAction().equals("widget.online")) {
            // reset the last online time, then update the widget
            int widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
            if (widgetId != -1) {
                // Stores 0 as lastonline before refreshing just that widget.
                markOnline(context);
                updateWidget(context, widgetId);
            }
        } else {
            Log.w("WIDGET LOG", "no intent handling possible: " + intent.getAction());
        }
    }


    /**
     * triggers an immediate update of all data for the given widget
     */
    private void updateWidget(Context ctx, int widgetId) {
        int[] widgetIds = {widgetId};
        WidgetUpdateManager.getInstance(ctx).updateWidgets(widgetIds);
    }

    private void markOnline(Context ctx) {
        SharedPreferences pref = ctx.getSharedPreferences("prefer", 0);
        SharedPreferences.Editor ed = pref.edit();
        ed.putLong("lastonline", 0);
        ed.apply();
    }

    /**
     * Records the flag under "active" before switching updates, and on older platforms the screen
     * service, to the same state.
     */
    private void setActive(Context ctx, boolean active) {
        savePreference(ctx, "active", active);
        if (active) {
            WidgetUpdateManager.getInstance(ctx).startUpdates();
        } else {
            WidgetUpdateManager.getInstance(ctx).stopUpdates();
        }
        manageScreenService(ctx, active);
    }

    private void manageScreenService(Context ctx, boolean alive) {
        // From API level 26 on this does nothing, so updates there are started and stopped only by
        // setActive and setScreenOn.
        if (Build.VERSION.SDK_INT < 26) {
            Intent svc = new Intent(ctx, ScreenStateService.class);
            // start or stop the state service for widget servicing
            if (alive) {
                ctx.startService(svc);
                WidgetUpdateManager.getInstance(ctx).startUpdates();
            } else {
                ctx.stopService(svc);
                WidgetUpdateManager.getInstance(ctx).stopUpdates();
            }
        }
    }

    private void savePreference(Context ctx, String key, boolean val) {
        // Mode 0 is Context.MODE_PRIVATE, and apply writes the change asynchronously.
        SharedPreferences pref = ctx.getSharedPreferences("prefer", 0);
        SharedPreferences.Editor e = pref.edit();
        e.putBoolean(key, val);
        e.apply();
    }

    /**
     * Records the screen state and starts or stops updates to match.
     */
    private void setScreenOn(Context ctx, boolean screenOn) {
        savePreference(ctx, "screen", screenOn);
        if (screenOn) {
            WidgetUpdateManager.getInstance(ctx).startUpdates();
        } else {
            WidgetUpdateManager.getInstance(ctx).stopUpdates();
        }
    }

}
