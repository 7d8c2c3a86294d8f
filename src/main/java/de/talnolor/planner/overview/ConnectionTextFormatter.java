/*
 * Turns route entries into styled text for connection rows: times, stop names and labels. Each
 * method builds a SpannableStringBuilder. When the entry is cancelled or struck through,
 * applyStrikethrough colors it with the cancel color. formatSpannableFully works differently: it
 * shows either a cancellation label or the delay text that ConnectionTimeFormatter builds.
 */
package de.talnolor.planner.overview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;

import de.talnolor.android.arriva.R;
import de.talnolor.data.RouteEntry;
import de.talnolor.format.SpannableFormatter;
import de.talnolor.utils.ConnectionTimeFormatter;
import de.talnolor.utils.DisplayFormatter;

public class ConnectionTextFormatter implements SpannableFormatter {

    private final Context context;
    /**
     * Created from the same context and used only by formatSpannableFully for the delay text.
     */
    private final ConnectionTimeFormatter timeFormatter;

    public ConnectionTextFormatter(@NonNull Context context) {
        this.context = context;
        this.timeFormatter = new ConnectionTimeFormatter(context);
    }

    @Override
    public Spannable formatSpannableDetailed(@NonNull RouteEntry routeEntry, boolean isDeparture, boolean isCancelled) {
        // Shows the departure or arrival time depending on isDeparture.
        SpannableStringBuilder spannable = new SpannableStringBuilder(
                DisplayFormatter.formatTime(context, isDeparture ? routeEntry.getDepartureTime() : routeEntry.getArrivalTime(), true));
        // A cancelled time stays visible but is colored and struck through. formatSpannableFully
        // instead replaces it with a label.
        if (isCancelled) {
            applyStrikethrough(spannable);
        }
        return spannable;
    }

    @Override
    public Spannable formatSpannableFully(@NonNull RouteEntry routeEntry, boolean isDeparture, boolean isCancelled, boolean isExpanded) {
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        if (isCancelled) {
            spannable.append(context.getString(R.string.haf_kids_connection_cancelled));
            int cancelColor = ContextCompat.getColor(context, R.color.haf_connection_cancel);
            // Colors the whole cancellation label but adds no strikethrough.
            spannable.setSpan(new ForegroundColorSpan(cancelColor), 0, spannable.length(), 0);
        } else {
            // The scheduled value, the realtime value and the delay flag are all picked for the
            // same direction. For example, with isDeparture false it compares the scheduled and
            // realtime arrival and uses the arrival delay flag.
            int scheduledLevel = isDeparture ? routeEntry.getDepartureTime() : routeEntry.getArrivalTime();
            int actualLevel = isDeparture ? routeEntry.getRealtimeDepartureTime() : routeEntry.getRealtimeArrivalTime();
            boolean hasDelay = isDeparture ? routeEntry.isDepartureDelayed() : routeEntry.isArrivalDelayed();
            spannable.append(timeFormatter.buildDelaySpannable(scheduledLevel, actualLevel, hasDelay, isExpanded));
        }
        return spannable;
    }

    @Override
    public Spannable formatSpannable(@NonNull RouteEntry routeEntry, boolean isStrikethrough) {
        // Uses only the stop's location name, with no time.
        SpannableStringBuilder spannable = new SpannableStringBuilder(routeEntry.getLocation().getName());
        if (isStrikethrough) {
            applyStrikethrough(spannable);
        }
        return spannable;
    }

    @Override
    public Spannable formatSpannableShort(@NonNull RouteEntry routeEntry, boolean isStrikethrough) {
        // The stop name fills the placeholder of the departure-from string resource.
        SpannableStringBuilder spannable = new SpannableStringBuilder(context.getString(R.string.haf_kids_departure_from, routeEntry.getLocation().getName()));
        if (isStrikethrough) {
            applyStrikethrough(spannable);
        }
        return spannable;
    }

    @Override
    public Spannable formatSpannableFlag(boolean isStrikethrough) {
        SpannableStringBuilder spannable = new SpannableStringBuilder(context.getString(R.string.haf_kids_start_trip));
        if (isStrikethrough) {
            applyStrikethrough(spannable);
        }
        return spannable;
    }

    public void applyStrikethrough(SpannableStringBuilder spannable) {
        // Both spans cover the text from 0 to its current length, so call this after all text is
        // appended. Text added later stays plain.
        int cancelColor = ContextCompat.getColor(context, R.color.haf_connection_cancel);
        spannable.setSpan(new ForegroundColorSpan(cancelColor), 0, spannable.length(), 0);
        spannable.setSpan(new StrikethroughSpan(), 0, spannable.length(), 0);
    }
}
