package de.talnolor.navigation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import de.talnolor.android.arriva.R;
import de.talnolor.data.Connection;
import de.talnolor.data.ConSection;
import de.talnolor.data.DateTime;
import de.talnolor.data.DelayUtils;
import de.talnolor.data.FootWalk;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.TalnolorDataTypes.IVGisType;
import de.talnolor.data.Journey;
import de.talnolor.data.Product;
import de.talnolor.data.RouteEntry;
import de.talnolor.utils.ConnectionUtils;

/**
 * Utility class with helper methods.
 */
public class NavigationHelper {

    /**
     * Shows a stop navigation dialog.
     *
     * @param context The context to show the dialog from.
     * @param hasNext Whether the dialog asks to replace the navigation instead of stopping it.
     * @param listener Called when the confirm button is clicked.
     */
    public static void showStopDialog(Context context, boolean hasNext, final StopDialogCallback listener) {
        // The confirm listener dismisses the dialog and then calls the callback; the cancel
        // listener only dismisses it.
        new AlertDialog.Builder(context)
                .setTitle(R.string.haf_navigation_stop_title)
                .setMessage(hasNext ? R.string.haf_navigation_replace_message : R.string.haf_navigation_stop_message)
                .setPositiveButton(android.R.string.yes, new ConfirmClickListener(listener))
                .setNegativeButton(android.R.string.no, new CancelClickListener(listener))
                .show();
    }

    /**
     * Creates the text for the navigation notification of the section at the given index.
     */
    public static String getBannerText(@NonNull Context mContext, @NonNull Connection mConnection,
            int mCurrentIndex, int mDelay) {
        String text;
        Resources mResources = mContext.getResources();
        ConSection section = mConnection.getSection(mCurrentIndex);
        String lastStopStr = section.getArrivalStop().getLocation().getName();
        if (section instanceof Journey) {
            Journey mS = (Journey) section;
            // The stop count less the delay; with no delay one more is taken off. Example: 5
            // stops, delay 0 gives 4; delay 2 gives 3. The same number picks the plural form and
            // fills the first argument.
            int num = mS.getStopCount() - mDelay;
            if (mDelay == 0) {
                num--;
            }
            text = mResources.getQuantityString(R.plurals.haf_naivgation_banner_notification_journey, num, num, lastStopStr);
        } else {
            // Every section that is not a Journey is cast to FootWalk, so any other type throws
            // ClassCastException here.
            IVGisType type = ((FootWalk) section).getGisType();
            switch (type) {
                case WALK:
                case DEVIATION:
                case TRANSFER:
                    String nextLineName = null;
                    // The bounds check runs first so getSection is never called past the last
                    // section.
                    if (mCurrentIndex < mConnection.getSectionCount() - 1
                            && mConnection.getSection(mCurrentIndex + 1) instanceof Product) {
                        Product p = (Product) mConnection.getSection(mCurrentIndex + 1);
                        nextLineName = p.getName();
                    }
                    // On the first or last section, or when no product name follows, the walk text
                    // with the arrival stop is used instead of the transfer text.
                    if (mCurrentIndex == 0 || mCurrentIndex == mConnection.getSectionCount() - 1 || TextUtils.isEmpty(nextLineName)) {
                        text = mResources.getString(R.string.haf_navigation_banner_notification_walk, lastStopStr);
                    } else {
                        text = mResources.getString(R.string.haf_navigation_banner_notification_transfer, nextLineName);
                    }
                    break;
                case BIKE:
                case CAR:
                case KISSRIDE:
                case PARKRIDE:
                case TAXI:
                    text = mResources.getString(R.string.haf_navigation_banner_notification_drive, lastStopStr);
                    break;
                // Any other gis type falls back to the walk text.
                default:
                    text = mResources.getString(R.string.haf_navigation_banner_notification_walk, lastStopStr);
                    break;
            }
        }
        return text;
    }

    /**
     * Returns the first stop index from fromIndex on whose real time, on the connection's day, is
     * later than the given time, or -1 if there is none. A negative fromIndex starts at 0.
     */
    public static int findStopIndexAfter(@NonNull Connection connection, @NonNull Journey journey,
            int fromIndex, @NonNull DateTime time) {
        int needle = time.getTotalMinutes();
        int index = Math.max(0, fromIndex);
        while (index < journey.getStopCount()) {
            int stop = new DateTime(connection.getDepartureDate().getDayNumber(),
                    getStopTime(journey.getStop(index), false)).getTotalMinutes();
            // Strict comparison: a stop whose minute equals the given minute counts as passed.
            if (needle < stop) {
                return index;
            }

            index++;
        }

        return -1;
    }

    /** How far from a journey's way between its stops a position still counts as on it. */
    static final int ON_ROUTE_METRES = 300;

    /**
     * Where the position lies along the journey's stops: the index of the stop before it and the
     * percent of the way from there to the next stop; -1, -1 when it lies farther than
     * ON_ROUTE_METRES from the straight ways between the stops.
     */
    public static int[] locate(@NonNull Journey journey, @NonNull GeoPoint position) {
        int[] best = {-1, -1};
        double bestMetres = ON_ROUTE_METRES;
        double scale = Math.cos(Math.toRadians(position.getLatitudeE6() / 1E6));
        for (int i = 0; i + 1 < journey.getStopCount(); i++) {
            GeoPoint a = journey.getStop(i).getLocation().getGeoPoint();
            GeoPoint b = journey.getStop(i + 1).getLocation().getGeoPoint();
            if (a == null || b == null) {
                continue;
            }
            double ax = (a.getLongitudeE6() - position.getLongitudeE6()) * scale;
            double ay = a.getLatitudeE6() - position.getLatitudeE6();
            double dx = (b.getLongitudeE6() - a.getLongitudeE6()) * scale;
            double dy = b.getLatitudeE6() - a.getLatitudeE6();
            double t = dx == 0 && dy == 0 ? 0 : Math.max(0, Math.min(1, -(ax * dx + ay * dy) / (dx * dx + dy * dy)));
            // micro degrees to metres
            double metres = Math.hypot(ax + t * dx, ay + t * dy) * 0.11132;
            if (metres <= bestMetres) {
                bestMetres = metres;
                best = new int[]{i, (int) Math.round(t * 100)};
            }
        }
        return best;
    }

    /**
     * The stop's real-time or planned arrival or departure time; where the stop has none (no
     * arrival at the first stop, no departure at the last), its other time.
     */
    public static int getStopTime(RouteEntry stop, boolean arrival) {
        int time = DelayUtils.getEffectiveTime(stop, arrival);
        return time >= 0 ? time : DelayUtils.getEffectiveTime(stop, !arrival);
    }

    public static int getDelayMinutes(ConSection section, DateTime nowTime, boolean depart) {
        // A null section yields -1.
        if (section == null) {
            return -1;
        }

        if (!depart) {
            return ConnectionUtils.toDelayMinutes(section.getArrivalStop());
        }

        int abfahrtTime = DelayUtils.getEffectiveTime(section.getDepartureStop(), false);
        return DelayUtils.getDifference(abfahrtTime, nowTime.getTimeOfDay());
    }

    public static int getArrivalDelay(ConSection section, DateTime nowTime) {
        if (section == null) {
            return -1;
        }

        int arrivalTime = DelayUtils.getEffectiveTime(section.getArrivalStop(), true);
        return DelayUtils.getDifference(arrivalTime, nowTime.getTimeOfDay());
    }

    /**
     * Time from the given moment until the section departs, as a duration value (see
     * {@link DelayUtils#toMinutes}); negative once it has departed.
     */
    public static int getTimeUntil(ConSection section, DateTime time) {
        int departure = DelayUtils.getEffectiveTime(section.getDepartureStop(), false);
        return DelayUtils.toDuration(DelayUtils.getDifference(departure, time.getTimeOfDay()));
    }

    /**
     * The result is a difference of day numbers, not of minutes.
     */
    public static int getStopDelay(Connection connection, int lastStopIndex, DateTime departureTime) {
        DateTime stopTime = ConnectionUtils.getSectionTime(connection, connection.getSection(lastStopIndex), true);
        return stopTime.getDayNumber() - departureTime.getDayNumber();
    }

    /**
     * Registers a receiver for the app's own alarm and update broadcasts; from Android 13 on it is
     * marked not exported, which apps targeting Android 14 must state.
     */
    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

}
