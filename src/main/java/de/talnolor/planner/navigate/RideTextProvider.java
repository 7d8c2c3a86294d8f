package de.talnolor.planner.navigate;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.style.StyleSpan;

import de.talnolor.android.arriva.R;
import de.talnolor.data.Journey;
import de.talnolor.data.RouteEntry;
import de.talnolor.format.LabelFormatter;
import de.talnolor.utils.ConnectionTimeFormatter;
import de.talnolor.utils.DisplayFormatter;

public class RideTextProvider implements LabelFormatter {
    private final Context context;
    private final ConnectionTimeFormatter timeFormatter;

    public RideTextProvider(Context context) {
        this.context = context;
        timeFormatter = new ConnectionTimeFormatter(context);
    }

    @Override
    public CharSequence getDefaultLabel() {
        return context.getString(R.string.haf_kids_navigate_ride_until_station);
    }

    @Override
    public CharSequence formatLabel(Journey journey) {
        // Index of the stop before the final one; with 5 stops it is 3, so the label names the
        // fourth stop.
        int secondToLast = journey.getStopCount() - 2;
        return context.getString(R.string.haf_kids_navigate_ride_after_station,
                journey.getStop(secondToLast).getLocation().getName());
    }

    @Override
    public CharSequence formatShortLabel(Journey journey) {
        // Counts the stops after the first; with 5 stops both the plural choice and the shown
        // number are 4.
        int minutes = journey.getStopCount() - 1;
        return context.getResources().getQuantityString(R.plurals.haf_kids_navigate_stop_details,
                minutes, minutes);
    }

    @Override
    public CharSequence formatLongLabel(Journey journey) {
        String durationString = DisplayFormatter.formatDurationValue(context, journey.getDuration(), false, false);
        return context.getString(R.string.haf_kids_navigate_stop_duration, durationString);
    }

    @Override
    public CharSequence formatProductLabel(RouteEntry entry) {
        int time = entry.getDepartureTime();
        // The scheduled and realtime departure times both go to the formatter, which builds the
        // delay text from them.
        int delay = entry.getRealtimeDepartureTime();
        boolean cancelled = entry.isCancelled();
        Spannable text = timeFormatter.buildDelaySpannable(time, delay, cancelled, true);
        // Bold covers the whole text, from 0 to its length.
        text.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return text;
    }
}
