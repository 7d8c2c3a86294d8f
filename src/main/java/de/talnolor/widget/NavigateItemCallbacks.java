/*
 * Redraws each given home screen widget from the request text stored for its id in the
 * "widgetdata" store. run goes through the ids, stamps the current time, and either shows the
 * set-up title when nothing is stored or hands the views to draw. draw parses the request, moves
 * it to now, and fills at most ROWS lines from a station board load or a connection search; a
 * failed search shows an error text in place of the time. Each widget's finished views are then
 * pushed through AppWidgetManager, one widget after another.
 */
package de.talnolor.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import java.util.ArrayList;
import java.util.List;

import de.talnolor.android.arriva.R;
import de.talnolor.app.ErrorInfo;
import de.talnolor.data.Connection;
import de.talnolor.data.DateTime;
import de.talnolor.data.StationBoard;
import de.talnolor.data.StationBoardEntry;
import de.talnolor.data.request.SearchRequest;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.request.stationtable.DataRequest;
import de.talnolor.data.request.stationtable.JourneyRequest;
import de.talnolor.hci.requests.ConnectionRequestBuilder;
import de.talnolor.push.PushRegistry;
import de.talnolor.push.hci.HciClient;
import de.talnolor.push.hci.HciClientProvider;
import de.talnolor.storage.PreferenceManager;
import de.talnolor.utils.DisplayFormatter;
import de.talnolor.widget.services.ConnectionWidgetActivity;
import de.talnolor.widget.services.StationWidgetActivity;

/**
 * Draws the given widgets: each shows the next departures (or arrivals) or connections of the favourite chosen
 * for it (store "widgetdata", the request's text by widget id) and the time of the update, and a
 * tap opens that board or search in the app.
 */
public class NavigateItemCallbacks implements Runnable {
    /**
     * Upper bound on the lines of one widget; both departures and connections stop adding rows at
     * this count, so a widget shows 0 to 4 lines.
     */
    static final int ROWS = 4;
    private final Context context;
    /**
     * Drawn in array order; an empty array makes run draw nothing.
     */
    private final int[] appWidgetIds;

    public NavigateItemCallbacks(Context context, int[] appWidgetIds) {
        this.context = context;
        this.appWidgetIds = appWidgetIds;
    }

    @Override
    public void run() {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        for (int widgetId : appWidgetIds) {
            // The key is the widget id as a decimal string, the same key setFavorite writes; null
            // means no favourite has been chosen for this widget yet.
            String data = PreferenceManager.getStore("widgetdata").get(String.valueOf(widgetId));
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.haf_widget_content);
            // Set before the branch so that even a widget without a favourite shows when it was
            // last drawn; draw may replace this text with the error message.
            views.setTextViewText(R.id.widget_time, DisplayFormatter.formatTime(context, new DateTime(), false));
            if (data == null) {
                views.setTextViewText(R.id.widget_title, context.getString(R.string.haf_widget_config_title));
            } else {
                draw(views, widgetId, data);
            }
            // The views built above replace what the widget showed, so each run must set every
            // part it needs again.
            manager.updateAppWidget(widgetId, views);
        }
    }

    private void draw(RemoteViews views, int widgetId, String data) {
        // The stored request still carries the time of its creation; setting it to now makes the
        // widget search from the present.
        SearchRequest request = SearchRequest.parse(data);
        request.setDateTime(new DateTime());
        // Every request that is not a JourneyRequest is cast to ConnectionRequest below, so the
        // stored text must parse into one of these two types or a ClassCastException ends the run.
        boolean board = request instanceof JourneyRequest;
        views.setTextViewText(R.id.widget_title, board ? request.getLocation().getName()
                : ((ConnectionRequest) request).getStart().getName() + " " + context.getString(R.string.haf_arrow_right)
                + " " + ((ConnectionRequest) request).getTarget().getName());
        try {
            // the update is applied to the widget as drawn before: its rows are replaced, not added to
            views.removeAllViews(R.id.widget_rows);
            // The list is built completely before the loop, so an ErrorInfo leaves the row
            // container empty after removeAllViews rather than half filled.
            for (String text : board ? departures((JourneyRequest) request) : connections((ConnectionRequest) request)) {
                RemoteViews row = new RemoteViews(context.getPackageName(), R.layout.haf_widget_row);
                row.setTextViewText(R.id.widget_row, text);
                views.addView(R.id.widget_rows, row);
            }
        } catch (ErrorInfo e) {
            // The error text takes the place of the time, so after a failed update the widget
            // shows no time stamp.
            views.setTextViewText(R.id.widget_time, context.getString(R.string.haf_widget_update_error_msg));
        }
        // The app's start reads the request from these extras and searches it again for now.
        Intent open = new Intent(context, board ? StationWidgetActivity.class : ConnectionWidgetActivity.class)
                .setAction(Intent.ACTION_MAIN).putExtra("de.talnolor.android.source", board ? 1 : 2)
                .putExtra("de.talnolor.android.requestdata", data).putExtra("de.talnolor.android.search", true);
        // Using the widget id as request code keeps one PendingIntent per widget; PendingIntent
        // matching ignores extras, so with one shared code FLAG_UPDATE_CURRENT would give every
        // widget of the same activity the request data of the last one drawn.
        views.setOnClickPendingIntent(R.id.widget_root, PendingIntent.getActivity(context, widgetId, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    }

    /**
     * Loads the board with DataRequest on the calling thread and turns an incomplete load or a
     * missing result into an ErrorInfo with code -1 and the loader's error text. Each row is the
     * time, two spaces, the line's long name, an arrow and the far end: departure time, right
     * arrow and destination for departures, arrival time, left arrow and origin for arrivals.
     */
    private List<String> departures(JourneyRequest request) throws ErrorInfo {
        DataRequest loader = new DataRequest(context, request);
        loader.load();
        StationBoard result = loader.getResult();
        if (!loader.isComplete() || result == null) {
            throw new ErrorInfo(-1, loader.getError(true).getText());
        }
        List<String> rows = new ArrayList<>();
        boolean departure = request.isDeparture();
        String arrow = context.getString(departure ? R.string.haf_arrow_right : R.string.haf_arrow_left);
        // Both bounds are needed: a board with 2 entries yields 2 rows, one with 10 yields 4.
        for (int i = 0; i < result.getCount() && i < ROWS; i++) {
            StationBoardEntry entry = result.getItem(i);
            rows.add(DisplayFormatter.formatTime(context, departure ? entry.getStop().getDepartureTime() : entry.getStop().getArrivalTime(), false)
                    + "  " + entry.getLongName() + " " + arrow + " " + (departure ? entry.getDestination() : entry.getOrigin()));
        }
        return rows;
    }

    private List<String> connections(ConnectionRequest request) throws ErrorInfo {
        // Forces a departure-based search so the listed connections leave from now on, whatever
        // the stored request said.
        request.setDeparture(true);
        ConnectionRequestBuilder builder = HciClientProvider.getConnectionRequestBuilder(context);
        List<String> rows = new ArrayList<>();
        // Every connection the parser returns is iterated, but only the first ROWS become rows;
        // each row is departure time, " - ", arrival time, two spaces and the formatted summary.
        for (Connection connection : builder.getParser().parseAll(new HciClient(context).execute(
                PushRegistry.createConnection(context), builder.buildRequest(request), null))) {
            if (rows.size() < ROWS) {
                rows.add(DisplayFormatter.formatTime(context, connection.getDepartureStop().getDepartureTime(), false) + " - "
                        + DisplayFormatter.formatTime(context, connection.getArrivalStop().getArrivalTime(), false) + "  "
                        + DisplayFormatter.formatConnectionSummary(context, connection, false, false, false));
            }
        }
        // May be empty when the search found no connection; the widget then shows only its title
        // and time.
        return rows;
    }
}
