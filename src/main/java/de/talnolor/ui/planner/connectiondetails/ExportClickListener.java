/*
 * Builds share text for the fragment's connection line by line. It starts with the formatted
 * departure date. For each section come its departure stop line, an indented journey name and its
 * arrival stop line. A summary line comes last, and the text is shared under the fragment's title
 * through AndroidUtils.shareText.
 */
package de.talnolor.ui.planner.connectiondetails;

import android.content.Context;
import android.view.View;
import de.talnolor.data.ConSection;
import de.talnolor.data.Connection;
import de.talnolor.data.RouteEntry;
import de.talnolor.utils.AndroidUtils;
import de.talnolor.utils.DisplayFormatter;

/**
 * Quick action "share": hands the connection as text to another app: its day, each section with its line and
 * the times, stations and platforms where it starts and ends, then duration, changes and price.
 */
class ExportClickListener implements View.OnClickListener {

    final ConnectionDetailsFragment fragment;

    ExportClickListener(ConnectionDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Context context = fragment.getContext();
        Connection connection = fragment.connection;
        // The text starts with the date, and every later part begins with a newline, so there is
        // no trailing newline.
        StringBuilder text = new StringBuilder(DisplayFormatter.formatDate(context, connection.getDepartureDate()));
        for (int i = 0; i < connection.getSectionCount(); i++) {
            ConSection section = connection.getSection(i);
            text.append('\n').append(stop(context, section.getDepartureStop(), false))
                    .append("\n  ").append(DisplayFormatter.formatJourneyName(context, section))
                    .append('\n').append(stop(context, section.getArrivalStop(), true));
        }
        text.append('\n').append(DisplayFormatter.formatConnectionSummary(context, connection, false, true, false));
        AndroidUtils.shareText(context, fragment.getTitle(), text.toString(), null);
    }

    private static String stop(Context context, RouteEntry stop, boolean arrival) {
        String platform = DisplayFormatter.formatPlatform(context, arrival ? stop.getArrivalPlatform() : stop.getDeparturePlatform());
        int planned = arrival ? stop.getArrivalTime() : stop.getDepartureTime();
        int realTime = arrival ? stop.getRealtimeArrivalTime() : stop.getRealtimeDepartureTime();
        // The real time is added after the planned time only when it is non-negative and differs
        // from the planned time. Then come the stop name and, when formatPlatform returns a
        // platform, ", " with the platform.
        return DisplayFormatter.formatTime(context, planned, false)
                + (realTime >= 0 && realTime != planned ? " " + DisplayFormatter.formatTime(context, realTime, false) : "") + " "
                + stop.getLocation().getName() + (platform != null ? ", " + platform : "");
    }
}
