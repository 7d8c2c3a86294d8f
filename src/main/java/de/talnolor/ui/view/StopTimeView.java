/*
 * Shows a stop's time as text with a matching spoken description. Each setter stores its state and
 * calls update, which rebuilds both from scratch. update picks the scheduled time, the real time
 * and the cancel flag for arrival or departure. In countdown mode it hands the formatting to
 * ConnectionTimeFormatter; otherwise it builds the text according to delayFormat. Cancelled times
 * are struck through. getContentDescription returns the stored description.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppConfig;
import de.talnolor.app.DelayTimeFormat;
import de.talnolor.data.DateTime;
import de.talnolor.data.RouteEntry;
import de.talnolor.utils.ConnectionTimeFormatter;
import de.talnolor.utils.DisplayFormatter;

/**
 * The departure or arrival time of a stop, with its real-time value, or in countdown mode the minutes left.
 * Cancelled times are struck through.
 */
public class StopTimeView extends AppCompatTextView {

    private RouteEntry stop;
    private boolean departure;
    private boolean countdownMode;
    private DateTime countdownBase;
    /**
     * The default comes from the app configuration when the view is built.
     */
    private DelayTimeFormat delayFormat = AppConfig.getInstance().getDelayTimeFormat();
    /**
     * These colours are used until setDelayColorResource finds resources for a kind.
     */
    private int delayColor = Color.RED;
    private int onTimeColor = Color.rgb(0, 128, 0);
    private CharSequence description;

    public StopTimeView(Context context) {
        this(context, null);
    }

    public StopTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStop(RouteEntry stop, boolean departure) {
        this.stop = stop;
        this.departure = departure;
        update();
    }

    /** In countdown mode the minutes left are counted to the stop's time on base, the day of the journey. */
    public void setCountdownMode(boolean countdownMode, DateTime base) {
        this.countdownMode = countdownMode;
        this.countdownBase = base;
        update();
    }

    public void setDelayedTimeFormat(DelayTimeFormat format) {
        this.delayFormat = format;
        update();
    }

    /** Picks the delay colours of a table kind ("stationtable", "flight"), colours haf_rt_delay_KIND and haf_rt_ontime_KIND. */
    public void setDelayColorResource(String kind) {
        delayColor = color("haf_rt_delay_" + kind, delayColor);
        // Each colour falls back to its current value. A kind that lacks one of the two resources
        // keeps the previous colour for that one.
        onTimeColor = color("haf_rt_ontime_" + kind, onTimeColor);
        update();
    }

    private int color(String name, int fallback) {
        // getIdentifier returns 0 when no colour of that name exists.
        int id = getResources().getIdentifier(name, "color", getContext().getPackageName());
        return id == 0 ? fallback : getResources().getColor(id, null);
    }

    @Override
    public CharSequence getContentDescription() {
        // The value is built by update, so it is null until a setter has run.
        return description;
    }

    private void update() {
        // With no stop, both the text and the description are empty.
        if (stop == null) {
            setText("");
            description = "";
            return;
        }
        int scheduled = departure ? stop.getDepartureTime() : stop.getArrivalTime();
        int real = departure ? stop.getRealtimeDepartureTime() : stop.getRealtimeArrivalTime();
        boolean canceled = departure ? stop.isDepartureCanceled() : stop.isArrivalCanceled();
        // Countdown mode needs a base day; without one it falls through to the plain time.
        if (countdownMode && countdownBase != null) {
            // the board's countdown, or its time beyond MAX_COUNTDOWN_TIME
            ConnectionTimeFormatter formatter = new ConnectionTimeFormatter(getContext());
            formatter.setReferenceTime(countdownBase.getDayNumber());
            formatter.setDisplayMode(delayFormat);
            formatter.setCancelled(canceled);
            setText(formatter.buildCountdownSpannable(scheduled, real, false, true));
            description = formatter.getCountdownDescription(scheduled, real);
            return;
        }
        SpannableStringBuilder text = new SpannableStringBuilder();
        // Since && binds tighter than ||, only one time is shown, uncoloured, when there is no
        // real time (a negative value) or when REAL_ICON has a real time equal to the scheduled
        // one.
        if (real < 0 || delayFormat == DelayTimeFormat.REAL_ICON && real == scheduled) {
            text.append(format(real >= 0 ? real : scheduled));
        } else if (delayFormat == DelayTimeFormat.REAL_ICON) {
            // With REAL_ICON only the real time shows, in the delay colour when it is later and in
            // the on-time colour otherwise.
            appendColored(text, format(real), real > scheduled ? delayColor : onTimeColor);
        } else {
            text.append(format(scheduled)).append(' ');
            // With SCHEDULED_DELAY the difference is in minutes. A scheduled time of 2355 and a
            // real time of 2402 give 1442 - 1435 = "+7". A scheduled time of 1000 and a real time
            // of 958 give "-2". Other formats show the real time itself.
            String realText = delayFormat == DelayTimeFormat.SCHEDULED_DELAY ? (real >= scheduled ? "+" : "") + (minutes(real) - minutes(scheduled)) : format(real);
            appendColored(text, realText, real > scheduled ? delayColor : onTimeColor);
        }
        // The strike covers the whole text, real-time part included.
        if (canceled) text.setSpan(new StrikethroughSpan(), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(text);
        // Strikethrough is not spoken, so the description adds the cancelled wording.
        description = canceled ? text + " " + getContext().getString(R.string.haf_descr_canceled) : text.toString();
    }

    private static void appendColored(SpannableStringBuilder text, String part, int color) {
        int start = text.length();
        text.append(part);
        text.setSpan(new ForegroundColorSpan(color), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private String format(int timeCode) {
        return DisplayFormatter.formatTime(getContext(), timeCode, false);
    }

    /** Minutes from the start of the journey's day to a time code (HHMM plus 2400 per following day). */
    static int minutes(int timeCode) {
        // For example, 2530 gives 1*1440 + 1*60 + 30 = 1530 minutes.
        return timeCode / 2400 * 1440 + timeCode % 2400 / 100 * 60 + timeCode % 100;
    }
}
