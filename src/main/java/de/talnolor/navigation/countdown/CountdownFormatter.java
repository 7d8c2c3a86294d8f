/*
 * Turns the time left until a route section into display text. formatCountdown picks a minute
 * count, a tomorrow text, a days-ahead text or a plain date, based on the day offset
 * NavigationHelper reports. formatWrappedCountdown then embeds that result in a matching
 * surrounding phrase chosen by the same offset.
 */
package de.talnolor.navigation.countdown;

import android.content.Context;

import de.talnolor.android.arriva.R;
import de.talnolor.data.ConSection;
import de.talnolor.data.Connection;
import de.talnolor.data.DateTime;
import de.talnolor.data.DelayUtils;
import de.talnolor.navigation.NavigationHelper;
import de.talnolor.utils.ConnectionUtils;
import de.talnolor.utils.DisplayFormatter;

public class CountdownFormatter {
    private Context context;
    private Connection route;

    public CountdownFormatter(Context context, Connection conn) {
        this.context = context;
        this.route = conn;
    }

    public CharSequence formatCountdown(int stopIndex, DateTime time) {
        ConSection leg = route.getSection(stopIndex);
        DateTime departure = ConnectionUtils.getSectionTime(route, leg, true);
        int stopDelay = NavigationHelper.getStopDelay(route, stopIndex, time);
        // stopDelay counts days: same day, tomorrow, within a week, or later
        if (stopDelay == 0) {
            int diff = DelayUtils.toMinutes(NavigationHelper.getTimeUntil(leg, time));
            // The last flag is set only above 60 minutes, e.g. 90 minutes sets it while 45 does
            // not.
            return DisplayFormatter.formatDurationValue(context, diff, true, diff > 60);
        } else if (stopDelay == 1) {
            return context.getString(R.string.haf_navigation_countdown_tomorrow);
        } else if (stopDelay <= 7) {
            // For example, an offset of 3 fills the days-ahead string with 3, while anything
            // beyond 7 falls through to the departure date.
            return context.getString(R.string.haf_navigation_countdown_in_days, stopDelay);
        } else {
            return DisplayFormatter.formatDate(context, departure);
        }
    }

    public CharSequence formatWrappedCountdown(int stopIndex, DateTime time) {
        CharSequence countdown = formatCountdown(stopIndex, time);

        // Recomputed with the same arguments, so the wrapper phrase matches the branch
        // formatCountdown took.
        int stopDelay = NavigationHelper.getStopDelay(route, stopIndex, time);
        if (stopDelay == 0) {
            return context.getString(R.string.haf_navigation_countdown_wrap_countdown, countdown);
        } else if (stopDelay == 1) {
            return context.getString(R.string.haf_navigation_countdown_wrap_tomorrow, countdown);
        } else if (stopDelay <= 7) {
            return context.getString(R.string.haf_navigation_countdown_wrap_countdown_days, countdown);
        } else {
            return context.getString(R.string.haf_navigation_countdown_wrap_date, countdown);
        }
    }
}
