package de.talnolor.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.TextAppearanceSpan;

import de.talnolor.app.AppConfig;
import de.talnolor.app.DelayTimeFormat;
import de.talnolor.common.R;
import de.talnolor.data.DateTime;
import de.talnolor.data.DelayUtils;

/**
 * A helper class responsible for formating the date and time information of a station required in departure and arrival boards.
 * It formats departure/arrival times, delay values and countdowns and returns the plain data
 * and/or a text representation, optionally with correct color information. It considers
 * global configuration.
 */

public class ConnectionTimeFormatter
{
    private final Context context;
    private boolean showDelay = true;
    private int cancelIcon;
    /**
     * This field only decides whether a line break goes before the icon or delay text. Whether
     * cancel styling applies at all is decided by the singleLine parameter of buildTimeSpannable.
     */
    private boolean singleLine = true;
    private String timeKey = "connection";
    private boolean cancelled;
    /**
     * Read from the app configuration once, when the formatter is created; setDisplayMode
     * overrides it per instance.
     */
    private DelayTimeFormat displayMode = AppConfig.getInstance().getDelayTimeFormat();
    /**
     * First argument (the day) to DateTime.of when countdowns are computed; stays 0 until
     * setReferenceTime is called.
     */
    private int referenceTime;
    private int realtimeIcon;
    private int delayTextStyle;
    private int textStyle;
    /**
     * -1 keeps the drawable's intrinsic size. Any value from 0 upward forces a square icon of that
     * size.
     */
    private int iconSize = -1;

    public ConnectionTimeFormatter(Context context)
    {
        this.context = context;
    }

    public void setCancelIcon(int drawable)
    {
        cancelIcon = drawable;
    }

    public void setReferenceTime(int referenceTime)
    {
        this.referenceTime = referenceTime;
    }

    public void setTimeKey(String key)
    {
        this.timeKey = key;
    }

    public void setDisplayMode(DelayTimeFormat mode)
    {
        displayMode = mode;
    }

    public void setRealtimeIcon(int drawable)
    {
        realtimeIcon = drawable;
    }

    public void setSingleLine(boolean singleLine)
    {
        this.singleLine = singleLine;
    }

    public void setCancelled(boolean canceled)
    {
        this.cancelled = canceled;
    }

    public void setShowDelay(boolean showDelay)
    {
        this.showDelay = showDelay;
    }

    /**
     * Sets the text style for all delay informations
     * @param delayTextStyle The text style (a style resource ID)
     */
    public void setDelayTextStyle(int delayTextStyle)
    {
        this.delayTextStyle = delayTextStyle;
    }

    /**
     * Sets the text style for the time informations
     * @param textStyle The text style (a style resource ID)
     */
    public void setTextStyle(int textStyle)
    {
        this.textStyle = textStyle;
    }

    /**
     * Sets the icon size of the inline icon.
     *
     * @param size The size
     */
    public void setIconSize(int size)
    {
        this.iconSize = size;
    }

    /**
     * Returns a color value for a given delay
     *
     * @param diff the delay
     * @return the color value
     */
    public int getDelayColor(int diff, String timeKey)
    {
        Resources res = context.getResources();
        // Integer.MIN_VALUE always gives the on-time color, without looking up any threshold.
        if (diff == Integer.MIN_VALUE) {
            return ContextCompat.getColor(context, R.color.haf_connection_ontime);
        } else {
            // Thresholds are integer resources named per key. For example, timeKey "connection"
            // looks up haf_time_connection_before, _intime and _toolate. A missing resource gives
            // id 0 and falls back to the defaults below.
            int beforeId = res.getIdentifier("haf_time_" + timeKey
                    + "_before", "integer", context.getPackageName());
            int intimeId = res.getIdentifier("haf_time_" + timeKey
                    + "_intime", "integer", context.getPackageName());
            int toolateId = res.getIdentifier("haf_time_" + timeKey
                    + "_toolate", "integer", context.getPackageName());
            int beforeMin = beforeId > 0 ? res.getInteger(beforeId) : -1;
            int intimeMax = intimeId > 0 ? res.getInteger(intimeId) : 0;
            int toolateMax = toolateId > 0 ? res.getInteger(toolateId) : 1;
            // Order matters: "too late" is tested first, then "later", then "before", else on
            // time. With the defaults (-1, 0, 1), 1 is too late, 0 is on time and -1 is before. No
            // diff reaches "later", because any diff above 0 is already at least 1.
            return diff >= toolateMax ? ContextCompat.getColor(context, R.color.haf_connection_toolate) : diff > intimeMax ? ContextCompat.getColor(context, R.color.haf_connection_later) : diff <= beforeMin ? ContextCompat.getColor(context, R.color.haf_connection_before) : ContextCompat.getColor(context, R.color.haf_connection_ontime);
        }
    }

    /**
     * Returns the difference between the given time and now
     *
     * @param referenceTime the reference time
     * @param fptf          the time
     * @return difference
     */
    public static int getDelayDifference(int referenceTime, int fptf)
    {
        // Positive when the given time lies after now, negative when it has passed.
        return DateTime.of(referenceTime, fptf).getTotalMinutes() - new DateTime().getTotalMinutes();
    }

    /**
     * Creates the delay-text for this journey
     *
     * @return The delay-text
     */
    public @NonNull
    String getDelayText(int rtTime, int scTime, boolean circa)
    {
        String res = "";
        // A negative time counts as unknown; the result is then the empty string.
        if (rtTime >= 0 && scTime >= 0) {
            int diff = DelayUtils.getDifference(rtTime, scTime);
            res = formatDelayText(diff, circa);
        }
        return res;
    }


    /**
     * Creates the delay-text for this journey
     *
     * @return The delay-text
     */
    public @NonNull
    String formatDelayText(int diff, boolean circa)
    {
        // A zero delay is never shown as approximate.
        if (diff == 0) {
            circa = false;
        }

        StringBuilder b = new StringBuilder();

        Resources r = context.getResources();
        if (circa) {
            b.append(r.getString(R.string.haf_delay_circa));
        }
        // Zero uses the positive format. A negative diff passes its magnitude, so -3 is formatted
        // as 3 with the negative string.
        if (diff >= 0) {
            b.append(r.getString(R.string.haf_delay_format_positive, diff));
        } else {
            b.append(r.getString(R.string.haf_delay_format_negative, -diff));
        }
        return b.toString();
    }

    /**
     * Creates a color-highlighted delay-text for this journey
     *
     * @return The delay-text
     */
    public @NonNull
    Spannable buildDelaySpannable(int rtTime, int scTime, boolean circa, boolean longText)
    {
        SpannableStringBuilder res = new SpannableStringBuilder();

        // Stays empty unless both times are known.
        if (rtTime >= 0 && scTime >= 0) {

            int diff = DelayUtils.getDifference(rtTime, scTime);

            String circaText = circa ? context.getString(R.string.haf_delay_circa) : "";
            StringBuilder b = new StringBuilder();
            Resources r = context.getResources();
            // The on-time text never gets the circa prefix.
            if (diff == 0) {
                b.append(longText ? context.getString(R.string.haf_kids_delay_format_intime_long) : context.getString(R.string.haf_kids_delay_format_intime_short));
            } else if (diff > 0) {
                b.append(circaText);
                // The plural form is chosen by the delay count, e.g. 1 versus 5 minutes.
                b.append(longText ? r.getQuantityString(R.plurals.haf_kids_delay_format_positive_long, diff, diff) : context.getString(R.string.haf_kids_delay_format_positive_short, diff));
            } else {
                b.append(circaText);
                b.append(longText ? r.getQuantityString(R.plurals.haf_kids_delay_format_negative_long, -diff, -diff) : context.getString(R.string.haf_kids_delay_format_negative_short, -diff));

            }
            res.append(b.toString());

            // Color
            int color = getDelayColor(diff, "connection");
            // Uses the fixed key "connection", not the timeKey field.
            res.setSpan(new ForegroundColorSpan(color), 0, res.length(), 0);
        }

        return res;
    }

    /**
     * Returns the real estimated time string (with delay informations).
     * Display of this time will obey the current {@link #displayMode}.
     * <p>
     * A realtime icon may depend on the current {@link #displayMode}.
     */
    public Spannable buildTimeSpannable(int plannedTime, int realTime, boolean circa, boolean singleLine)
    {
        SpannableStringBuilder res = new SpannableStringBuilder();
        DelayTimeFormat displayOptions = this.displayMode;
        // Show the realtime value if there is no planned time
        if (plannedTime < 0 && realTime >= 0) {
            displayOptions = DelayTimeFormat.REAL_ICON;
        }

        // The real time is shown only in REAL_ICON mode and only when it is known. Otherwise the
        // planned time is shown.
        String timeInfo = DisplayFormatter.formatTime(context, displayOptions == DelayTimeFormat.REAL_ICON && realTime >= 0 ? realTime : plannedTime, true);
        res.append(timeInfo);
        // Style
        res.setSpan(new TextAppearanceSpan(context, this.textStyle), 0, res.length(), Spannable.SPAN_PRIORITY);

        String delayInfo;
        // The singleLine parameter (not the field) gates the cancel styling.
        if (singleLine && cancelled) {
            int color = ContextCompat.getColor(context, R.color.haf_connection_cancel);
            // Color and strikethrough cover only the time text added so far, not the icon appended
            // below.
            res.setSpan(new ForegroundColorSpan(color), 0, res.length(), 0);
            res.setSpan(new StrikethroughSpan(), 0, res.length(), 0);

            if (!this.singleLine) {
                res.append("\n");
            }

            res.append(getIconSpannable(this.cancelIcon));
        } else if (showDelay) {
            // SCHEDULED_REAL shows the real clock time as a second value. Other modes show a
            // signed delay text.
            if (displayOptions == DelayTimeFormat.SCHEDULED_REAL) {
                delayInfo = DisplayFormatter.formatTime(context, realTime, false);
            } else {
                delayInfo = getDelayText(realTime, plannedTime, circa);
            }
            // Empty delay info adds nothing, not even the line break.
            if (delayInfo.length() > 0) {
                if (!this.singleLine) {
                    res.append("\n");
                }
                // In REAL_ICON mode the main time already is the real time, so only the icon
                // follows.
                if (displayOptions == DelayTimeFormat.REAL_ICON) {
                    res.append(getIconSpannable(this.realtimeIcon));
                } else {
                    if (this.singleLine && displayOptions == DelayTimeFormat.SCHEDULED_REAL) {
                        // A separating space is needed only on one line. The multi-line layout
                        // already has the line break.
                        res.append(" ");
                    }
                    res.append(delayInfo);

                    int color = getDelayColor(DelayUtils.getDifference(realTime, plannedTime), this.timeKey);
                    // Applied only when a style resource was set.
                    if (this.delayTextStyle > 0) {
                        // The range covers exactly the delayInfo just appended, at the end of the
                        // builder.
                        res.setSpan(new TextAppearanceSpan(context, this.delayTextStyle), res.length() - delayInfo.length(), res.length(), 0);
                    }
                    res.setSpan(new ForegroundColorSpan(color), res.length() - delayInfo.length(), res.length(), 0);
                }
            }
        }

        return res;
    }

    /**
     * Returns a Spannable for inline usage.
     * Shows a countdown, or the time if the countdown would be too long.
     */
    public Spannable buildCountdownSpannable(int plannedTime, int realTime, boolean circa, boolean imposeMinutesIcon)
    {
        Spannable res;
        // Both times unknown gives an empty result.
        if (plannedTime < 0 && realTime < 0) {
            res = new SpannableStringBuilder();
        } else {
            // Counts down to the real time when known, else to the planned time.
            int referenceTime = (realTime >= 0) ? realTime : plannedTime;

            int diff = getDelayDifference(this.referenceTime, referenceTime);

            if (isCountdownTooLong(diff)) {
                // imposeMinutesIcon is passed as the singleLine flag of buildTimeSpannable.
                res = buildTimeSpannable(plannedTime, realTime, circa, imposeMinutesIcon);
            } else {
                res = buildMinutesSpannable(diff, realTime >= 0, imposeMinutesIcon);
            }
        }

        return res;
    }

    private boolean isCountdownTooLong(int diff)
    {
        // Absolute value, so times past by more than the limit also switch to clock display. With
        // the default of 90, a diff of -91 or 91 is too long; 90 is not.
        return Math.abs(diff) > AppConfig.getInstance().getInt("MAX_COUNTDOWN_TIME", 90 /* min */);
    }

    /**
     * Creates a StringBuilder with a «minutes block»
     *
     * @param diff     Difference
     * @param realTime Whether realtime is available
     * @return the prepared SpannableStringBuilder
     */
    public @NonNull
    Spannable buildMinutesSpannable(int diff, boolean realTime, boolean imposeMinutesIcon)
    {
        SpannableStringBuilder b = new SpannableStringBuilder();
        // getCountdownText's second parameter is its realTime flag, so here realtime availability
        // decides whether the CA strings are skipped.
        b.append(getCountdownText(diff, realTime, R.string.haf_format_stationlist_minuten));
        if (imposeMinutesIcon && cancelled) {
            b.setSpan(new StrikethroughSpan(), 0, b.length(), 0);
        }
        if (realTime) {
            // Appended after the strikethrough, so the icon stays outside it.
            b.append(getIconSpannable(realtimeIcon));
        }
        return b;
    }

    private String getCountdownText(int diff, boolean realTime, int minutesStringRes)
    {
        // CA strings are used only when COUNTDOWN_MODE is exactly "CA" and realTime is false.
        boolean useCAString = "CA".equals(AppConfig.getInstance().getString("COUNTDOWN_MODE", "")) && !realTime;

        String minutesNiceName = context.getString(minutesStringRes);
        if (diff < 0) {
            int stringRes = useCAString ? R.string.haf_format_stationlist_countdown_vor_ca : R.string.haf_format_stationlist_countdown_vor;
            // The magnitude is passed, so -5 is formatted as 5 with the "vor" string.
            return context.getString(stringRes, Math.abs(diff), minutesNiceName);
        } else if (diff == 0) {
            int stringRes = useCAString ? R.string.haf_format_stationlist_countdown_now_ca : R.string.haf_format_stationlist_countdown_now;
            return context.getString(stringRes);
        } else {
            int stringRes = useCAString ? R.string.haf_format_stationlist_countdown_in_ca : R.string.haf_format_stationlist_countdown_in;
            return context.getString(stringRes, Math.abs(diff), minutesNiceName);
        }
    }

    /**
     * Creates a Spannable holding the given icon
     *
     * @param drawableRes res ID of the drawable to apply
     */
    @NonNull
    private Spannable getIconSpannable(int drawableRes)
    {
        SpannableString spannable;
        // An id of 0, or a drawable that cannot be loaded, gives an empty span so callers can
        // append unconditionally.
        if (drawableRes == 0) {
            spannable = new SpannableString("");
        } else {
            Drawable rtIcon = ContextCompat.getDrawable(context, drawableRes);

            if (rtIcon == null) {
                spannable = new SpannableString("");
            } else {
                // FIXME: how are we going to get the imagespan size in spans with multiple images?
                spannable = new SpannableString("\u00a0\u00a0");
                rtIcon.setBounds(0, 0, rtIcon.getIntrinsicWidth(), rtIcon.getIntrinsicHeight());

                // take custom size into account
                if (iconSize > -1) {
                    rtIcon.setBounds(0, 0, iconSize, iconSize);
                }

                ImageSpan span = new ImageSpan(rtIcon, ImageSpan.ALIGN_BASELINE);
                // The image replaces only the second character; the first non-breaking space
                // separates the icon from the preceding text.
                spannable.setSpan(span, 1, spannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }

        }

        return spannable;
    }

    public String getTimeDescription(int plannedTime, int realTime)
    {
        // Without a planned time this holds the real time, and realTimeStr stays empty, so that
        // single time is returned.
        String plannedTimeStr = DisplayFormatter.formatTime(context, plannedTime >= 0 ? plannedTime : realTime, false);
        String realTimeStr = plannedTime >= 0 ? DisplayFormatter.formatTime(context, realTime, false) : "";
        // 0 when either time is unknown.
        int diff = plannedTime >= 0 && realTime >= 0 ? DelayUtils.getDifference(realTime, plannedTime) : 0;

        if (realTimeStr.isEmpty()) {
            return plannedTimeStr;
        } else if (displayMode == DelayTimeFormat.REAL_ICON) {
            return context.getString(R.string.haf_descr_estimated_time, realTimeStr);
        } else if (diff == 0 || displayMode == DelayTimeFormat.SCHEDULED_DELAY) {
            return context.getString(R.string.haf_descr_time_with_delay, plannedTimeStr, getDelayDescription(diff));
        } else if (displayMode == DelayTimeFormat.SCHEDULED_REAL) {
            return context.getString(R.string.haf_descr_scheduled_estimated_time, plannedTimeStr, realTimeStr);
        }

        // A nonzero diff in any other mode yields an empty string.
        return "";
    }

    private String getDelayDescription(int diff)
    {
        if (diff > 0) {
            return context.getString(R.string.haf_descr_delay_positive, DisplayFormatter.formatDurationWithUnits(context, DelayUtils.toDuration(diff), false));
        } else if (diff < 0) {
            return context.getString(R.string.haf_descr_delay_negative, DisplayFormatter.formatDurationWithUnits(context, DelayUtils.toDuration(-diff), false));
        } else {
            return context.getString(R.string.haf_descr_in_time);
        }
    }

    /**
     * Text counterpart of buildCountdownSpannable, with the same reference time and threshold.
     */
    public String getCountdownDescription(int plannedTime, int realTime)
    {
        if (plannedTime < 0 && realTime < 0) {
            return "";
        } else {
            int referenceTime = (realTime >= 0) ? realTime : plannedTime;

            int diff = getDelayDifference(this.referenceTime, referenceTime);

            if (isCountdownTooLong(diff)) {
                return getTimeDescription(plannedTime, realTime);
            } else {
                // Passing realTime >= 0 as the flag suppresses the CA strings when a real time
                // exists.
                String result = getCountdownText(diff, realTime >= 0, R.string.haf_descr_stationlist_minuten);
                if (realTime >= 0) {
                    // A status phrase stands in for the realtime icon.
                    result += " " + context.getString(R.string.haf_descr_stationtable_rt_icon_status);
                }
                return result;
            }
        }
    }
}
