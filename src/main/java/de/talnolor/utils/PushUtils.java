/*
 * Builds a summary line for a push subscription. The line holds its repeat days (or a date), its
 * time or time window, any trip text and its active channel names. Subscription types are also
 * mapped to bit flags, and missing data is reported as a toast or a dialog. The summary needs a
 * time from the item or its request. Without one, only the channel text is returned.
 */
package de.talnolor.utils;

import android.content.Context;
import android.support.annotation.UiThread;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import de.talnolor.app.AppConfig;
import de.talnolor.common.R;
import de.talnolor.data.Channel;
import de.talnolor.data.DateTime;
import de.talnolor.data.PushSubscription;
import de.talnolor.notification.push.ChannelProvider;

import java.util.List;

public class PushUtils {

    /**
     * Produces a text summary for the push notifications associated with this store item.
     *
     * @return text summary
     */
    public static String buildNotificationSummary(Context context, PushSubscription item) {
        DateTime time;
        if (item.getTime() != null) {
            time = item.getTime();
        } else if (item.getRequest() != null) {
            time = item.getRequest().getDateTime();
        } else {
            // With neither an item time nor a request, the summary is just the channel text, which
            // may be empty.
            return getChannelNames(context, item);
        }

        boolean[] days = item.getWeekdays();
        String text = "";

        String[] weekdays = context.getResources().getStringArray(R.array.haf_push_weekdays_text_short_array);
        // days, weekdays and these patterns share one index order, and the first five entries form
        // the working week.
        boolean[] workingDays = new boolean[]{true, true, true, true, true, false, false};
        boolean[] completeWeek = new boolean[]{true, true, true, true, true, true, true};

        // Each stage runs only while text is still empty. An exact working-week match comes first,
        // then all seven days, then a list of names. For example, days {T,F,T,F,F,F,F} matches
        // neither pattern and lists the first and third short names joined by ", ".
        if (text.length() == 0) {
            text += emptyIfDaysDiffer(workingDays, days, context.getResources().getString(R.string.haf_push_repeat_short_monday_to_friday));
        }
        if (text.length() == 0) {
            text += emptyIfDaysDiffer(completeWeek, days, context.getResources().getString(R.string.haf_push_repeat_short_every_day));
        }
        if (text.length() == 0) {
            for (int i = 0; i < days.length; i++) {
                if (days[i]) {
                    text += text.length() == 0 ? "" : ", ";
                    text += weekdays[i];
                }
            }
        }
        // Reached when no weekday is set. The summary then shows the date.
        if (text.length() == 0) {
            // no weekdays selected - show the date instead
            text = DisplayFormatter.formatDateStyled(context, time, true, TimeFormatStyle.NORMAL);
        }

        text += ", " + DisplayFormatter.formatTimeNoSeconds(context, time);

        // With an interval, the end time is the start millis plus the duration. For example, 08:00
        // plus 1800000 gives "08:00-08:30". Trip text appears only when there is no such window.
        if (item.getRequest() != null && item.getRequest().getIntervalDuration() > 0) {
            text += "-" + DisplayFormatter.formatTimeNoSeconds(context, new DateTime(time.getMillis() + item.getRequest().getIntervalDuration()));
        } else if (item.getTripInfo() != null) {
            text += ", " + item.getTripInfo().getText();
        }

        // The channel text is appended without a separator, so any punctuation comes from its
        // format string.
        text += getChannelNames(context, item);

        return text;
    }

    /**
     * Gets the channel names of active channels for showing them
     * in the push notification summary.
     *
     * @param context context
     * @param item push subscription
     * @return String with active channels - empty if there are no channels configured or if channels are disabled
     */
    private static String getChannelNames(Context context, PushSubscription item) {
        String activeChannels = "";
        // The result is an empty string when push channels are turned off or the item has no
        // channel ids.
        if (AppConfig.getInstance().isPushChannelsEnabled()) {
            if (item.getChannelIds() != null && item.getChannelIds().size() > 0) {
                List<Channel> channelObjects = ChannelProvider.getChannels(context, item.getChannelIds());
                for (int i = 0; i < channelObjects.size(); i++) {
                    activeChannels += i == 0 ? "" : ", ";
                    activeChannels += channelObjects.get(i).getName();
                }
                // Names joined by ", " are placed into the haf_push_active_channel format string.
                activeChannels = context.getResources().getString(R.string.haf_push_active_channel, activeChannels);
            }
        }
        return activeChannels;
    }

    /**
     * Compares over the length of default1 (seven here), so custom needs at least that many
     * entries.
     */
    private static String emptyIfDaysDiffer(boolean[] default1, boolean[] custom, String normal) {
        boolean isSame = true;
        for (int i = 0; i < default1.length; i++) {
            if (default1[i] != custom[i]) {
                isSame = false;
                break;
            }
        }
        return isSame ? normal : "";
    }

    public static int toPushFlags(PushSubscription item) {
        int flags = 0;
        if (item != null) {
            // Maps type 1 to 4, 2 to 1, 3 to 2 and 4 to 8. Any other type, or a null item, gives
            // 0.
            switch (item.getType()) {
                case 1:
                    flags |= 4;
                    break;
                case 2:
                    flags |= 1;
                    break;
                case 3:
                    flags |= 2;
                    break;
                case 4:
                    flags |= 8;
                    break;
            }
        }

        return flags;
    }

    /**
     * Must run on the UI thread. A short trip gets a brief toast, and otherwise a dialog is shown
     * whose OK button only closes it.
     */
    @UiThread
    public static void showMissingDataError(Context context, boolean shortTrip) {
        int missingMessage = R.string.haf_error_push_missing_data;
        if (shortTrip) {
            Toast.makeText(context, missingMessage, Toast.LENGTH_SHORT).show();
        } else {
            new AlertDialog.Builder(context)
                    .setMessage(missingMessage)
                    .setPositiveButton(R.string.haf_ok, null)
                    .show();
        }
    }

}
