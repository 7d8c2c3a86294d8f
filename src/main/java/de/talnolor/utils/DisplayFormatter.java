/*
 * Turns transit data such as dates, times, durations, distances, platforms, product filters,
 * directions and legal notes into localized strings and HTML-based Spanned text for display.
 * Patterns and wording come from string and plural resources. Switches such as the 24-hour clock,
 * imperial units and the transfer text format come from the AppConfig singleton. The static
 * methods keep no state of their own and build on one another: summaries call the duration,
 * distance, platform and stop-count formatters, and each note builder wraps its entries in a
 * content format and adds a head only when something was added. formatDurationValue and its
 * wrappers read durations as hhmm codes, while formatDurationHm takes plain minutes.
 */
package de.talnolor.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

import de.talnolor.app.AppConfig;
import de.talnolor.app.SubscriptionDisplayMode;
import de.talnolor.common.R;
import de.talnolor.data.Attribute;
import de.talnolor.data.AttributeEntry;
import de.talnolor.data.Attributes;
import de.talnolor.data.ConSection;
import de.talnolor.data.Connection;
import de.talnolor.data.ConnectionGroups;
import de.talnolor.data.DateTime;
import de.talnolor.data.DelayUtils;
import de.talnolor.data.FootWalk;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.Journey;
import de.talnolor.data.Journey2;
import de.talnolor.data.OperatingPeriod;
import de.talnolor.data.Product;
import de.talnolor.data.RequestRepository;
import de.talnolor.data.Restriction;
import de.talnolor.data.RouteSection;
import de.talnolor.data.StationJson;
import de.talnolor.data.request.SearchRequest;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.request.connection.groups.ConnectionGroupConfiguration;
import de.talnolor.data.request.stationtable.JourneyRequest;
import de.talnolor.ui.text.DrawableSpan;

import java.math.RoundingMode;
import java.text.Collator;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DisplayFormatter {
    /**
     * Looks up a string resource by its name in the app's package. getIdentifier returns 0 when no
     * such name exists; then defaultStringId is used, or null is returned when it is -1.
     * formatGroupName relies on that null to fall back to the group's own name.
     */
    static public String getStringByName(Context context, String aString, int defaultStringId) {
        final Resources aResources = context.getResources();
        final int stringId = aResources.getIdentifier(aString, "string", context.getPackageName());
        String value = null;

        if (stringId != 0) {
            value = aResources.getString(stringId);
        } else {
            if (defaultStringId != -1) {
                value = aResources.getString(defaultStringId);
            }
        }

        return value;
    }

    /**
     * Formats a date in the NORMAL style as a relative date, so today, yesterday and tomorrow get
     * a prefix and other dates stay absolute.
     */
    public static String formatDate(Context context, @NonNull DateTime aDate) {
        return DisplayFormatter.formatDateStyled(context, aDate, false, TimeFormatStyle.NORMAL);
    }

    @SuppressLint("StringFormatMatches")
    public static String formatDateStyled(Context context, @NonNull DateTime aDate, boolean isAbsolute, TimeFormatStyle aStyle) {
        // The pattern comes from a string resource chosen by style; NORMAL keeps haf_date_format.
        // The configuration locale drives month and day names.
        Locale aLocale = context.getResources().getConfiguration().locale;
        int strId = R.string.haf_date_format;
        if (aStyle.equals(TimeFormatStyle.DESCRIPTION)) {
            strId = R.string.haf_descr_date_format;
        } else if (aStyle.equals(TimeFormatStyle.SHORT)) {
            strId = R.string.haf_date_format_short;
        } else if (aStyle.equals(TimeFormatStyle.SHORT_NODAY)) {
            strId = R.string.haf_date_format_short_noday;
        } else if (aStyle.equals(TimeFormatStyle.VERY_SHORT)) {
            strId = R.string.haf_date_format_xshort;
        } else if (aStyle.equals(TimeFormatStyle.LONG)) {
            strId = R.string.haf_date_format_long;
        }
        SimpleDateFormat aSdf = new SimpleDateFormat(context.getString(strId), aLocale);
        // The millis are formatted through java.util.Date, so SimpleDateFormat applies the default
        // time zone.
        String result = aSdf.format(new Date(aDate.getMillis()));

        if (!isAbsolute) {
            String pre = "";
            // Midnight of the current day, built from today's day number with time 0. The three
            // windows below are 24-hour spans in milliseconds measured from it.
            DateTime today = DateTime.of(new DateTime().getDayNumber(), 0);
            long timeVal = 24L * 60L * 60L * 1000L;

            // The windows are half-open, so a date exactly at next midnight counts as tomorrow,
            // not today. With T as today 00:00, T+5h is today, T-1h is yesterday, T+30h is
            // tomorrow and T+50h gets no prefix.
            if (today.getMillis() <= aDate.getMillis() && aDate.getMillis() < today.getMillis() + timeVal) {
                // heute
                pre = context.getString(R.string.haf_date_today);
            } else if (today.getMillis() - timeVal <= aDate.getMillis() && aDate.getMillis() < today.getMillis()) {
                // gestern
                pre = context.getString(R.string.haf_date_yesterday);
            } else if (today.getMillis() + timeVal <= aDate.getMillis() && aDate.getMillis() < today.getMillis() + 2L * timeVal) {
                // morgen
                pre = context.getString(R.string.haf_date_tomorrow);
            }

            // With no prefix the absolute text is kept. Otherwise the relative resource combines
            // the prefix with the formatted date.
            if (pre.length() == 0) {
                // uebernimm den absoluten Wert
            } else {
                result = context.getString(R.string.haf_date_format_relative, pre, result);
            }
        }
        return result;
    }

    /**
     * Picks one of four patterns from the AppConfig 24-hour flag and addSeconds, then formats the
     * millis in the configuration locale. In 12-hour mode it appends the am or pm resource itself.
     */
    public static String formatTime(Context context, @NonNull DateTime aDate, boolean addSeconds) {
        Context appContext = context.getApplicationContext();
        Resources aResources = appContext.getResources();
        Locale aLocale = aResources.getConfiguration().locale;
        SimpleDateFormat aSdf;
        String dateStr = "";

        int strId;
        if (AppConfig.getInstance().is24HourFormat()) {
            if (addSeconds) {
                strId = R.string.haf_time_format_seconds_24;
            } else {
                strId = R.string.haf_time_format_24;
            }
        } else {
            if (addSeconds) {
                strId = R.string.haf_time_format_seconds_12;
            } else {
                strId = R.string.haf_time_format_12;
            }
        }

        dateStr = context.getString(strId);
        aSdf = new SimpleDateFormat(dateStr, aLocale);

        String result = aSdf.format(new Date(aDate.getMillis()));

        if (!AppConfig.getInstance().is24HourFormat()) {
            // beim 12 Stundenformat noch am und pm ergaenzen
            int hour = aDate.getTimeOfDay() / 100 % 100;

            // The hour is the time-of-day value divided by 100, modulo 100. Values below 12 get
            // the am text; 12 and above get the pm text.
            if (hour < 12) {
                result += context.getResources().getString(R.string.haf_time_am);
            } else {
                result += context.getResources().getString(R.string.haf_time_pm);
            }
        }

        return result;
    }

    /**
     * A stop time code (HHMM, plus 2400 per following day); a negative code means no time and
     * gives "". Stop times carry no seconds: with withDayOffset a time on a following day names
     * the days after the time, e.g. "00:30 (+1)" for 2430.
     */
    public static String formatTime(Context context, int timeCode, boolean withDayOffset) {
        if (timeCode < 0) {
            return "";
        }
        String time = formatTime(context, new DateTime(0, timeCode), false);
        // timeCode / 2400 counts the following days, so 4830 gives 2. Codes below 2400 never get
        // the offset, even with withDayOffset.
        return withDayOffset && timeCode >= 2400 ? context.getString(R.string.haf_time_day_offset, time, timeCode / 2400) : time;
    }

    public static String formatTimeNoSeconds(Context context, DateTime aDate) {
        return formatTime(context, aDate, false);
    }

    public static String formatTimeOfMinutes(Context context, int timeOfDay, boolean flightEndTime) {
        // A negative value means no time. Flight end times then show the placeholder resource
        // instead of an empty string.
        if (timeOfDay < 0) {
            return flightEndTime ? context.getString(R.string.haf_stop_time_placeholder) : "";
        }
        return formatTimeNoSeconds(context, new DateTime(0, timeOfDay));
    }

    /**
     * "Departure" or "Arrival" with the request's relative date and time, or "" without a time.
     */
    public static String formatRequestTime(Context context, JourneyRequest request) {
        DateTime time = request.getDateTime();
        if (time == null) {
            return "";
        }
        return context.getString(request.isDeparture() ? R.string.haf_departure : R.string.haf_arrival) + " "
                + formatDateStyled(context, time, false, TimeFormatStyle.SHORT) + " " + formatTimeNoSeconds(context, time);
    }

    public static Spanned formatTicketHint(Context context, Connection connection) {
        return Html.fromHtml("<b>ich</b> bin ein <img src='haf_ic_ticket' align='top' />text", new ResourceImageGetter(context), null);
    }

    /**
     * Builds "duration, changes or walk distance, price". walkOnlyIfPossible is passed on as
     * addParts and addSeconds as showHM, so addSeconds true yields the h:mm duration form.
     */
    public static String formatConnectionSummary(Context context, Connection aConnection, boolean walkOnlyIfPossible, boolean addPrice, boolean addSeconds) {
        // Dauer, 1 Umstieg, ab 1,40 EUR
        Resources aResources = context.getResources();

        String result = DisplayFormatter.formatDurationValue(context, aConnection.getDuration(), walkOnlyIfPossible, addSeconds) + ", ";

        // Der Datensatz gilt als Wanderroute, wenn alle Teile Wanderungen sind.
        int sectionCount = aConnection.getSectionCount();
        boolean isWalkRoute = true;
        // Negative section distances are skipped rather than subtracted. With no sections the walk
        // flag stays true and formatDistance(0) is appended.
        int distance = 0;
        for (int i = 0; i < sectionCount; i++) {
            ConSection sec = aConnection.getSection(i);
            if (!(sec instanceof FootWalk)) {
                isWalkRoute = false;
            }
            if (sec.getDistance() > 0) {
                distance += sec.getDistance();
            }
        }

        if (isWalkRoute) {
            result += DisplayFormatter.formatDistance(context, distance);
        }

        // Connections that are not pure walks show the change count through a plural resource, so
        // 0, 1 and 3 changes each pick their own plural form.
        if (isWalkRoute == false) {
            // dabei sind Umstiege
            int changes = aConnection.getChangeCount();
            result += aResources.getQuantityString(R.plurals.haf_changes, changes, changes);
        }

        // Preisangabe ergaenzen
        if (addPrice) {
            String price = PriceFormatter.formatOverviewPrice(context, aConnection.getTariffInfo());
            // An empty price text adds nothing, so no trailing comma appears.
            if (price.length() > 0) {
                result += ", " + price;
            }
        }
        return result;
    }

    /**
     * Joins the duration with units, then the intermediate stop count for Journey sections only,
     * then the arrival or departure platform when one is known. Each added part is preceded by ",
     * ".
     */
    public static String formatJourneyPartSummary(Context context, ConSection aSection, boolean istArrival, boolean addStopCount, boolean addPlatform, boolean addSeconds) {
        String result = formatDurationWithUnits(context, aSection.getDuration(), addSeconds);

        if (addStopCount) {
            if (aSection instanceof Journey) {
                Journey aJourney = (Journey) aSection;
                result += ", " + formatIntermediateStops(context, aJourney);
            }
        }

        if (addPlatform) {
            String platform = formatPlatform(context, aSection, istArrival);
            if (platform != null) {
                result += ", " + platform;
            }
        }

        return result;
    }

    @NonNull
    public static String formatIntermediateStops(Context context, Journey aJourney) {
        // Passes -1 as maxStops and does not count realtime stops.
        return formatStopCountTotal(context, aJourney, false, -1);
    }

    @NonNull
    public static String formatStopCountTotal(Context context, Journey aJourney, boolean addRealtime, int maxStops) {
        // Without intermediate stops a fixed text is returned instead of a count of 0. Otherwise
        // DelayUtils counts the stops in the configured stop-count mode, and the count selects the
        // plural form.
        if (!aJourney.hasIntermediateStops()) {
            return context.getResources().getString(R.string.haf_intermediate_stops_not_available);
        } else {
            AppConfig cfg = AppConfig.getInstance();
            int stopCount = DelayUtils.countStops(aJourney, cfg.getStopCountMode(), addRealtime, maxStops);
            return context.getResources().getQuantityString(R.plurals.haf_stopcount_total_format, stopCount, stopCount);
        }
    }

    public static String formatPlatform(Context context, ConSection aSection, boolean isArrival) {
        String plat;
        // An arrival uses the arrival stop's arrival platform and a departure uses the departure
        // stop's departure platform. The String overload then does the formatting.
        if (isArrival) {
            plat = aSection.getArrivalStop().getArrivalPlatform();
        } else {
            plat = aSection.getDepartureStop().getDeparturePlatform();
        }
        return formatPlatform(context, plat);
    }

    public static String formatPlatform(Context context, String plat) {
        Resources aResources = context.getResources();
        // null and "---" both mean no platform and give null, so callers can skip their separator.
        // An empty string is still put into the format resource.
        if (plat == null || "---".equals(plat)) {
            return null;
        } else {
            return aResources.getString(R.string.haf_platform_format, plat);
        }
    }

    public static String formatDescriptionPlatform(Context context, String plat) {
        // Unlike formatPlatform, this returns "" instead of null and also treats an empty string
        // as no platform.
        if (plat == null || "---".equals(plat) || plat.length() == 0) {
            return "";
        }
        return context.getResources().getString(R.string.haf_descr_platform, plat);
    }

    /**
     * Takes a plain minute count, unlike formatDurationValue's hhmm code: 90 becomes "1:30" inside
     * the short duration resource.
     */
    public static String formatDurationHm(Context context, int aDuration) {
        Resources aResources = context.getResources();
        return aResources.getString(R.string.haf_duration_short, String.format(Locale.US,"%d:%02d", aDuration / 60, aDuration % 60));
    }

    /**
     * Reads aDuration as an hhmm code, with hours = value / 100 and minutes = value % 100. showHM
     * yields "h:mm", so 130 gives "1:30". Otherwise hours and minutes are spelled out, and
     * addParts chooses plain format strings over plural resources.
     */
    public static String formatDurationValue(Context context, int aDuration, boolean addParts, boolean showHM) {
        Resources aResources = context.getResources();
        String result = "";

        if (showHM) {
            result = aResources.getString(R.string.haf_duration_short, String.format(Locale.US,"%d:%02d", aDuration / 100, aDuration % 100));
        } else {
            int hours = aDuration / 100;
            int minutes = aDuration % 100;

            if (hours > 0) {
                if (addParts) {
                    result += aResources.getString(R.string.haf_duration_hours, hours);
                } else {
                    result += aResources.getQuantityString(R.plurals.haf_plural_hours, hours, hours);
                }
            }
            // Minutes are shown when non-zero or when there are no hours. So 0 gives a zero-minute
            // text, 200 gives only an hour text, and 130 gives both parts joined by a space.
            if (minutes > 0 || hours == 0) {
                if (hours > 0) {
                    result += " ";
                }
                if (addParts) {
                    result += aResources.getString(R.string.haf_duration_minutes, minutes);
                } else {
                    result += aResources.getQuantityString(R.plurals.haf_plural_minutes, minutes, minutes);
                }
            }
        }
        return result;
    }

    public static String formatDurationWithUnits(Context context, int aDuration, boolean addParts) {
        return formatDurationValue(context, aDuration, addParts, false);
    }

    /**
     * Products show their name. FootWalks show the deviation text when the config enables it and
     * the GIS type is DEVIATION, and the change info otherwise. Any other section type gives "".
     */
    public static String formatTransportLabel(Context context, ConSection aSection) {
        String label = "";
        if (aSection instanceof Product) {
            label = ((Product) aSection).getName();
        } else if (aSection instanceof FootWalk) {
            TalnolorDataTypes.IVGisType aGisType = ((FootWalk) aSection).getGisType();
            if (AppConfig.getInstance().showDeviation() && aGisType == TalnolorDataTypes.IVGisType.DEVIATION) {
                label = context.getString(R.string.haf_deviation);
            } else {
                label = formatChangeInfo(context, (FootWalk) aSection);
            }
        }
        return label;
    }

    @NonNull
    public static String formatJourneyName(Context context, @Nullable ConSection aSection) {
        // Prefers the section's own name. Only a nameless FootWalk gets a name derived from its
        // GIS type; other nameless sections give "".
        if (aSection == null) {
            return "";
        }

        String result = aSection.getName();
        if (result == null) {

            // bei Wegstuecken anhand des GisType einen passenden Namen bestimmen
            if (aSection instanceof FootWalk) {
                result = formatGisTypeName(context, (FootWalk) aSection);
            } else {
                result = "";
            }
        }
        return result;
    }

    @NonNull
    private static String formatGisTypeName(Context context, @NonNull FootWalk aWalk) {
        // WALK and UNKNOWN share the walk text. Every GIS type not listed in the switch falls
        // through to the driving-route text.
        switch (aWalk.getGisType()) {
            case WALK:
            case UNKNOWN:
                return context.getString(R.string.haf_walk);
            case TRANSFER:
                return context.getString(R.string.haf_transfer);
            case BIKE:
                return context.getString(R.string.haf_bike);
            case TETA:
                return context.getString(R.string.haf_teletaxi);
            case CHECKIN:
                return context.getString(R.string.haf_checkin);
            case CHECKOUT:
                return context.getString(R.string.haf_checkout);
        }
        return context.getString(R.string.haf_driving_route);
    }

    /**
     * A resource named "haf_group_" plus the group id overrides the configured name, so id "fast"
     * looks up haf_group_fast. The -1 default makes getStringByName return null when that resource
     * is absent, and the group's own name is then used.
     */
    public static String formatGroupName(Context context, ConnectionGroupConfiguration aGroup) {
        String resID = "haf_group_" + aGroup.getId();
        String result = getStringByName(context, resID, -1);

        if (result == null) {
            result = aGroup.getName();
        }

        return result;
    }

    /**
     * The format comes from the DETAILS_TRANSFER_LENGTH_FORMAT setting, and unknown values fall
     * back to duration plus distance, like the default. The chosen resource receives the walk's
     * name, its duration and a distance text. The distance text is empty whenever the
     * duration-only format ends up selected.
     */
    private static String formatChangeInfo(Context context, final FootWalk aWalk) {
        int formatString = R.string.haf_change_format_duration;

        AppConfig cfg = AppConfig.getInstance();
        String format = cfg.getString("DETAILS_TRANSFER_LENGTH_FORMAT", "DURATION_DISTANCE");
        switch (format) {
            case "DURATION_DISTANCE":
            default:
                formatString = R.string.haf_change_format_duration_distance;
                break;
            case "DURATION":
                formatString = R.string.haf_change_format_duration;
                break;
            case "DISTANCE":
                formatString = R.string.haf_change_format_distance;
                break;
        }

        // Es darf keine Umstieg-Laenge geben, wenn die Distanz fehlt
        // oder wenn es sich um Check-in oder Check-out handelt.
        if (aWalk.getDistance() < 0 || aWalk.getGisType() == TalnolorDataTypes.IVGisType.CHECKIN || aWalk.getGisType() == TalnolorDataTypes.IVGisType.CHECKOUT) {
            formatString = R.string.haf_change_format_duration;
        }

        // Dauer-Text bestimmen
        String dauertext = DisplayFormatter.formatDurationWithUnits(context, aWalk.getDuration(), false);

        // Distanz-Text bestimmen (wenn Distanz im Format gewuenscht)
        String distanztext = (formatString == R.string.haf_change_format_duration) ? "" : DisplayFormatter.formatDistance(context, aWalk.getDistance());

        // Text bilden
        String result = context.getString(formatString, formatJourneyName(context, (ConSection) aWalk), dauertext, distanztext);

        return result;
    }

    /**
     * Puts the arrow resource and a space before the direction. A null direction gives "", and
     * trim removes stray whitespace at either end.
     */
    public static String formatArrowDirection(Context context, Journey aJourney) {
        String direction = getDirectionText(aJourney);

        String result = direction == null ? "" : context.getResources().getString(R.string.haf_arrow_right) + " " + direction;
        return result.trim();
    }

    /**
     * Uses the journey's destination unless it is null, blank or "---". It then falls back to the
     * first direction attribute if that is non-null and not "---", and otherwise returns null.
     */
    public static String getDirectionText(Journey aJourney) {
        String direction = aJourney.getDest();

        // Zeichenkette darf nicht leer sein und darf auch nicht --- bedeuten
        if (direction == null || direction.trim().length() == 0 || direction.trim().equals("---")) {
            // pruefe als naechstes, ob ein Richtungstext als Journey-Attribut vorliegt
            Attributes<String> directionList = aJourney.getDirs();

            if (directionList != null && directionList.size() > 0 && directionList.get(0) != null && !directionList.get(0).trim().equals("---")) {
                direction = directionList.get(0);
            } else {
                direction = null;
            }
        }
        return direction;
    }

    @Nullable
    public static CharSequence directionSpan(@NonNull Context context, @NonNull Journey aJourney, boolean isRight) {
        return buildDirectionSpan(context, getDirectionText(aJourney), isRight);
    }

    @Nullable
    public static CharSequence stationDirectionSpan(@NonNull Context context, @NonNull RequestRepository aStation, boolean isRight) {
        // The right-pointing variant shows the destination and the left-pointing one the origin.
        return buildDirectionSpan(context, isRight ? aStation.getDest() : aStation.getOrg(), isRight);
    }

    /**
     * The journey's name, then its direction with the arrow, as a live map vehicle's title.
     */
    public static CharSequence formatJourneyTitle(@NonNull Context context, @NonNull Journey2 aJourney, boolean isRight) {
        // The name is followed by a space only when it is non-empty. Without a direction only the
        // name part is returned.
        SpannableStringBuilder result = new SpannableStringBuilder(TextUtils.isEmpty(aJourney.getName()) ? "" : aJourney.getName() + " ");
        CharSequence direction = buildDirectionSpan(context, aJourney.getDirection(), isRight);
        return direction == null ? result : result.append(direction);
    }

    /**
     * Returns null for a null or empty direction. The arrow character carries a DrawableSpan that
     * draws the direction icon over it, and the non-breaking space keeps the icon on the same line
     * as the direction text.
     */
    @Nullable
    public static CharSequence buildDirectionSpan(@NonNull Context context, String direction, boolean isRight) {
        if (TextUtils.isEmpty(direction)) {
            return null;
        }
        SpannableStringBuilder result = new SpannableStringBuilder();
        appendSpan(result, isRight ? "\u2192" : "\u2190", new DrawableSpan(context,isRight ? R.drawable.haf_ic_direction_to : R.drawable.haf_ic_direction_from), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        result.append("\u00A0");
        result.append(direction);
        return result;
    }

    /**
     * Builds both the positive list of selected groups and the negative list of unselected groups,
     * then compares their string lengths: lengths 40 and 15 pick the 15-character negative list.
     * If the negative list is empty, the positive one is used even when it is longer.
     */
    public static String formatProductNames(Context aCtx, SearchRequest aReq) {

        String res1 = formatProductList(aCtx, aReq, true);
        String res2 = formatProductList(aCtx, aReq, false);

        // der kuerzere String wird angezeigt - wenn die String gleich lang sind, dann positiv
        if (!(res2.length() < res1.length()) || !(res2.length() > 0)) {
            return res1;
        } else {
            return res2;
        }
    }

    /**
     * The names of the products, comma-separated; their short names when asked. Products without
     * a name are left out; no products give "".
     */
    public static String formatProductList(Context aCtx, List<Product> aProducts, boolean shortNames) {
        StringBuilder result = new StringBuilder();
        if (aProducts == null) {
            return "";
        }
        for (Product product : aProducts) {
            String name = shortNames ? product.getShortName() : product.getName();
            if (!TextUtils.isEmpty(name)) {
                // The separator is added only once the builder holds a name, so skipped products
                // leave no doubled commas.
                result.append(result.length() > 0 ? ", " : "").append(name);
            }
        }
        return result.toString();
    }

    /**
     * Describes a request's product mask in terms of the default product groups, either as the
     * selected groups (positiveList) or as the excluded ones.
     */
    private static String formatProductList(Context aCtx, SearchRequest aReq, boolean positiveList) {

        Resources aResources = aCtx.getResources();
        ProductGroups prodGroups = new ProductGroups(aCtx, R.array.haf_prodgroups_default);

        String separator = ", ";
        StringBuilder aNameList = new StringBuilder();

        int i;
        String[] names = prodGroups.getGroupNames();
        String prodMask = aReq.getProducts();
        int group;
        boolean selected;
        int count = 0;

        String result = "";

        // A null mask, like an empty one, means no restriction and yields "".
        if (prodMask == null) {
            return result;
        }

        if (prodMask.equals("")) {
            // keine Einschraenkung
            return result;
        }

        // vorgegebene Produkte werden nicht angezeigt
        if (aReq instanceof ConnectionRequest && prodMask.equals(StringUtils.maskToString(AppConfig.getInstance().getDefaultConnectionProducts())) && !AppConfig.getInstance().hasKey("VERB_DEF_RESET")) {
            return result;
        }

        if (aReq instanceof ConnectionRequest && prodMask.equals(AppConfig.getInstance().getString("VERB_DEF_RESET", null))) {
            return result;
        }
        if (aReq instanceof JourneyRequest && prodMask.equals(StringUtils.maskToString(AppConfig.getInstance().getDefaultJourneyProducts()))) {
            return result;
        }

        int bitmask = StringUtils.parseMask(prodMask);

        // positive Liste: Gruppen, deren Bits alle gesetzt sind; negative Liste: alle uebrigen Gruppen
        for (i = 0; i < names.length; i++) {
            group = prodGroups.getBitfield(i);
            // A group counts as selected only when all of its bits are set in the mask. Group
            // 0b0110 is selected with mask 0b0111 but not with mask 0b0101.
            selected = (group & bitmask) == group;
            if ((selected && positiveList) ||
                (!selected && !positiveList)
                    ) {
                if (aNameList.length() > 0) {
                    aNameList.append(separator);
                }
                aNameList.append(names[i]);
                count++;
            }
        }

        // With no matching group, an empty positive list means no products and an empty negative
        // list means all products. Otherwise the joined names fill the positive or negative
        // resource.
        if (count == 0) {
            // keine passende Gruppe gefunden
            result = aResources.getString(positiveList ? R.string.haf_products_none : R.string.haf_products_all);
        } else {
            result = aResources.getString(positiveList ? R.string.haf_products_positive : R.string.haf_products_negative, aNameList.toString());
        }

        return result;
    }

    /**
     * Turns the minute difference d into an hhmm code for formatDurationWithUnits: d = 75 gives 1
     * * 100 + 15 = 115, read as 1 hour 15 minutes. A difference of zero or less gives the "soon"
     * text. aShortVersion picks the short resources and is also passed on as addParts.
     */
    public static String formatP2wRelation(Context context, DateTime now, DateTime leavetime, boolean aShortVersion) {
        Resources aResources = context.getResources();

        // Differenz in Minuten als Dauer im Format hhmm
        long diff = (leavetime.getTotalMinutes() - now.getTotalMinutes()) / 60 * 100 + (leavetime.getTotalMinutes() - now.getTotalMinutes()) % 60;

        if (leavetime.getTotalMinutes() - now.getTotalMinutes() > 0) {
            String durationString = DisplayFormatter.formatDurationWithUnits(context, (int) diff, aShortVersion);
            return aResources.getString(aShortVersion ? R.string.haf_p2w_relation_available_in_short : R.string.haf_p2w_relation_available_in, durationString);
        }
        return aResources.getString(aShortVersion ? R.string.haf_p2w_relation_available_soon_short : R.string.haf_p2w_relation_available_soon);
    }

    /**
     * Builds an HTML note in which each entry is wrapped by the content format resource. The head
     * is prepended only when at least one entry was added, so an empty Spanned results when
     * nothing applies.
     */
    @SuppressLint("StringFormatInvalid")
    public static Spanned formatNoteText(Context ctx, ConnectionGroups aConnGroup) {
        Resources r = ctx.getResources();
        String result = "";

        // The missing-realtime note appears only when the group has no realtime and the config
        // asks for the note.
        if (!aConnGroup.hasRealtime()) {
            if (AppConfig.getInstance().showNoRealtimeNote()) {
                result += r.getString(R.string.haf_note_content_format, r.getString(R.string.haf_note_no_realtime));
            }
        }

        String copyRightString = r.getString(R.string.haf_note_without_liability);
        if (copyRightString.length() > 0) {
            result += r.getString(R.string.haf_note_content_format, r.getString(R.string.haf_note_without_liability));
        }

        copyRightString = r.getString(R.string.haf_note_no_guarantee);
        if (copyRightString.length() > 0) {
            result += r.getString(R.string.haf_note_content_format, r.getString(R.string.haf_note_no_guarantee));
        }

        copyRightString = r.getString(R.string.haf_note_copyright);
        if (copyRightString.length() > 0) {
            result += r.getString(R.string.haf_note_content_format, r.getString(R.string.haf_note_copyright, AndroidUtils.getBuildYear()));
        }

        if (result.length() > 0) {
            result = r.getString(R.string.haf_note_head_format, r.getString(R.string.haf_note_head)) + result;
        }

        return Html.fromHtml(result);
    }

    /**
     * Builds the same notes as formatNoteText, plus three differences: a no-tariff note comes
     * first in overviews, a null group is treated as having no realtime, and a cancelled-stop note
     * can be added. An image getter resolves img tags from resources.
     */
    @SuppressLint("StringFormatInvalid")
    public static Spanned formatNoteWithTariff(Context context, Connection conn, ConnectionGroups aConnGroup, boolean isOverview) {
        Resources r = context.getResources();
        String result = "";

        if (isOverview) {
            result += r.getString(R.string.haf_note_content_format, r.getString(R.string.haf_note_no_tariff));
        }

        if (aConnGroup == null || !aConnGroup.hasRealtime()) {
            if (AppConfig.getInstance().showNoRealtimeNote()) {
                result += r.getString(R.string.haf_note_content_format, r.getString(R.string.haf_note_no_realtime));
            }
        }

        // Angaben ueber Haftungsbeschraenkung mit ausgeben
        String copyRightString = r.getString(R.string.haf_note_without_liability);
        if (copyRightString.length() > 0) {
            result += r.getString(R.string.haf_note_content_format, r.getString(R.string.haf_note_without_liability));
        }

        copyRightString = r.getString(R.string.haf_note_no_guarantee);
        if (copyRightString.length() > 0) {
            result += r.getString(R.string.haf_note_content_format, r.getString(R.string.haf_note_no_guarantee));
        }

        copyRightString = r.getString(R.string.haf_note_copyright);
        if (copyRightString.length() > 0) {
            result += r.getString(R.string.haf_note_content_format, r.getString(R.string.haf_note_copyright, AndroidUtils.getBuildYear()));
        }

        // Hinweis auf Haltestellenaufhebung?
        for (int i = 0; i < conn.getSectionCount(); i++) {
            ConSection section = conn.getSection(i);
            // The cancelled-stop note is added at most once, for the first Journey section that
            // has a cancelled stop.
            if (section instanceof Journey && hasCancelledStop((RouteSection) (Journey) section)) {
                result += r.getString(R.string.haf_note_content_format, r.getString(R.string.haf_stop_cancelled_html));
                break;
            }
        }

        if (result.length() > 0) {
            result = r.getString(R.string.haf_note_head_format, r.getString(R.string.haf_note_head)) + result;
        }

        return Html.fromHtml(result, new ResourceImageGetter(context), null);
    }

    /**
     * Returns true as soon as any stop has its arrival or its departure cancelled. A section with
     * no stops gives false.
     */
    private static boolean hasCancelledStop(RouteSection routeSection) {
        for (int i = 0; i < routeSection.getStopCount(); i++) {
            if (routeSection.getStop(i).isArrivalCanceled() || routeSection.getStop(i).isDepartureCanceled()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the legal notes as formatDefaultNote does. The cancelled-stop note is added when the
     * station's stop list is present and any stop in it is cancelled.
     */
    @SuppressLint("StringFormatInvalid")
    public static Spanned formatStationNote(Context context, RequestRepository aStation) {
        Resources r = context.getResources();
        String result = "";

        String copyRightString = r.getString(R.string.haf_note_without_liability);
        if (copyRightString.length() > 0) {
            result += r.getString(R.string.haf_note_content_format, r.getString(R.string.haf_note_without_liability));
        }

        copyRightString = r.getString(R.string.haf_note_no_guarantee);
        if (copyRightString.length() > 0) {
            result += r.getString(R.string.haf_note_content_format, r.getString(R.string.haf_note_no_guarantee));
        }

        copyRightString = r.getString(R.string.haf_note_copyright);
        if (copyRightString.length() > 0) {
            result += r.getString(R.string.haf_note_content_format, r.getString(R.string.haf_note_copyright, AndroidUtils.getBuildYear()));
        }

        // Hinweis auf Haltestellenaufhebung?
        if (aStation.hasAllStops() && hasCancelledStop(aStation.getAllStops())) {
            result += r.getString(R.string.haf_note_content_format, r.getString(R.string.haf_stop_cancelled_html));
        }

        if (result.length() > 0) {
            result = r.getString(R.string.haf_note_head_format, r.getString(R.string.haf_note_head)) + result;
        }

        return Html.fromHtml(result, new ResourceImageGetter(context), null);
    }

    /**
     * Contains only the three legal notes under the head, parsed without an image getter.
     */
    @SuppressLint("StringFormatInvalid")
    public static Spanned formatDefaultNote(Context context) {
        Resources r = context.getResources();
        String result = "";

        String copyRightString = r.getString(R.string.haf_note_without_liability);
        if (copyRightString.length() > 0) {
            result += r.getString(R.string.haf_note_content_format, r.getString(R.string.haf_note_without_liability));
        }

        copyRightString = r.getString(R.string.haf_note_no_guarantee);
        if (copyRightString.length() > 0) {
            result += r.getString(R.string.haf_note_content_format, r.getString(R.string.haf_note_no_guarantee));
        }

        copyRightString = r.getString(R.string.haf_note_copyright);
        if (copyRightString.length() > 0) {
            result += r.getString(R.string.haf_note_content_format, r.getString(R.string.haf_note_copyright, AndroidUtils.getBuildYear()));
        }

        if (result.length() > 0) {
            result = r.getString(R.string.haf_note_head_format, r.getString(R.string.haf_note_head)) + result;
        }

        return Html.fromHtml(result);
    }

    public static Spanned formatOfflineHint(Context context, DateTime aDate) {
        // Without a date the plain hint resource is used. Otherwise the date fills the hint, and
        // the time is added unless the time of day is 0 and the millis lie exactly on a minute
        // boundary.
        if (aDate == null) {
            return Html.fromHtml(context.getString(R.string.haf_offline_hint));

        } else {
            String dateOutput = DisplayFormatter.formatDate(context, aDate);

            if (aDate.getTimeOfDay() != 0 || aDate.getMillis() % (60 * 1000L) != 0) {
                dateOutput += ", " + DisplayFormatter.formatTimeNoSeconds(context, aDate);
            }

            return Html.fromHtml(context.getString(R.string.haf_offline_hint_with_time, dateOutput));
        }
    }

    /**
     * aDistance is in meters, and a negative value gives "". In metric mode values below 1000 show
     * meters, values below 10000 show km with one decimal (1234 gives 1.2), and larger values show
     * whole km (12345 gives 12). Number formatting follows the default locale.
     */
    public static String formatDistance(Context context, int aDistance) {
        StringBuilder text = new StringBuilder();
        final int aDistanceBig = 10000;
        final int aDitanceMedium = 1000;
        final int aDistanceSmall = 500;

        if (aDistance >= 0) {
            Resources res = context.getResources();

            // Sollen Entfernungen in Amerikanischen Einheiten angezeigt werden, ...
            if (AppConfig.getInstance().useImperialUnits()) {
                // die Distanz muss von Metern in Fuss umgerechnet werden
                int dist = (int) (aDistance * 3.281);

                // In imperial mode meters become feet, truncated to an int. Under 500 ft feet are
                // shown; otherwise miles with one half-up decimal, so 200 m becomes 656 ft, then
                // 0.124 mi, shown as "0.1".
                if (dist < aDistanceSmall) {
                    text.append(res.getString(R.string.haf_distance_feet, dist));
                } else {
                    NumberFormat nf = NumberFormat.getInstance();
                    nf.setMinimumFractionDigits(1);
                    nf.setMaximumFractionDigits(1);
                    nf.setRoundingMode(RoundingMode.HALF_UP);
                    text.append(res.getString(R.string.haf_distance_mile, nf.format(dist * 0.000189393)));
                }
            } else {
                if (aDistance < aDitanceMedium) {
                    text.append(res.getString(R.string.haf_distance_meter, aDistance));
                } else {
                    NumberFormat nf = NumberFormat.getInstance();
                    nf.setMinimumFractionDigits(aDistance < aDistanceBig ? 1 : 0);
                    nf.setMaximumFractionDigits(aDistance < aDistanceBig ? 1 : 0);
                    text.append(res.getString(R.string.haf_distance_kilometer, nf.format(((double) aDistance / 1000))));
                }
            }
        }
        return text.toString();
    }

    /**
     * Converts centimeters to meters with no fraction digits in the default locale's number
     * format, so 12345 cm gives 123.45, shown as "123".
     */
    public static String formatAltitude(Context context, int aCentimeters) {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(0);

        Resources res = context.getResources();
        return res.getString(R.string.haf_altitude_meter, nf.format(((double) aCentimeters / 100)));
    }

    /**
     * Liefert den Text zum passenden Wert, sonst null.
     */
    public static String lookupValueText(int aValue, String[] aText, int[] aVal) {
        // aText and aVal are parallel arrays, and the first index whose value matches wins. Arrays
        // of different lengths throw before any lookup.
        if (aText.length != aVal.length) {
            throw new IllegalArgumentException("Texte und Werte müssen gleich lang sein!");
        }

        String valueStr = null;
        for (int i = 0; i < aVal.length; i++) {
            if (aVal[i] == aValue) {
                valueStr = aText[i];
                break;
            }
        }
        return valueStr;
    }

    /**
     * Names the part of the route a restriction covers, using its first and last stop indexes into
     * the route section. A negative first index yields "".
     */
    public static String formatStopRange(Context ctx, Restriction restriction, RouteSection journey) {
        if (restriction == null) {
            return "";
        }

        StringBuilder result = new StringBuilder();
        int fromIdx = restriction.getFirst();
        int toIdx = restriction.getLast();
        // Ein negativer vorderer Index bedeutet: keine Einschraenkung des Streckenabschnitts
        if (fromIdx >= 0) {
            if (journey != null) {
                // A null route, or a range from the first stop to the last, yields "". A
                // single-stop range shows just that stop's name; otherwise the result is "from →
                // to".
                if (fromIdx == 0 && toIdx == journey.getStopCount() - 1) {
                    // ganze Strecke: kein Text
                    return "";
                }
                result.append(journey.getStop(fromIdx).getLocation().getName());
                if (toIdx > fromIdx) {
                    result.append(" ").append(ctx.getString(R.string.haf_arrow_right)).append(" ");
                    result.append(journey.getStop(toIdx).getLocation().getName());
                }
            }
        }

        return result.toString();
    }

    /**
     * Returns the restriction's text through toString, or "" when the restriction or its text is
     * null.
     */
    public static String getStopText(Restriction restriction) {

        if (restriction == null) {
        } else if (restriction.getText() == null) {
        } else {
            Object cs = restriction.getText();
            String rrsn = cs.toString();
            return rrsn == null ? "" : rrsn;

        }
        return "";
    }

    /**
     * Joins the range and the stop text as prefix, range, separator, text, end. The separator
     * appears only when both are non-empty, and both empty gives "". With prefix "(", separator ":
     * " and end ")", range "A → B" and text "x" give "(A → B: x)".
     */
    public static String formatStopRangeFull(Context ctx, Restriction restriction, RouteSection journey, String prefix, String seperator, String seperatorend) {
        String strIntermediatesRange = formatStopRange(ctx, restriction, journey);
        String strSTopText = getStopText(restriction);

        if (strIntermediatesRange.isEmpty() && strSTopText.isEmpty()) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        sb.append(prefix).append(strIntermediatesRange);
        if (!strIntermediatesRange.isEmpty() && !strSTopText.isEmpty()) {
            sb.append(seperator);
        }
        sb.append(strSTopText).append(seperatorend);
        return sb.toString();
    }

    /**
     * Makes one line per restriction of the station's stops, either "range: period" or just the
     * period when the range text is empty, joined by newlines. It returns null when there are no
     * stops, no restrictions, or any period text is null.
     */
    public static String formatAlternativeLines(Context ctx, RequestRepository aStation) {
        if (aStation.getAllStops() == null) {
            return null;
        }
        RouteSection distinct = aStation.getAllStops();
        Attributes<Restriction> all = distinct.getRestrictions();
        if (all == null || all.size() == 0) {
            return null;
        }

        String result = "";
        for (int i = 0; i < all.size(); i++) {
            if (((OperatingPeriod) all.get(i).getValue()).toString() == null) {
                return null;
            }
            if (i > 0) {
                result += "\n";
            }
            String stopRange = formatStopRange(ctx, all.get(i).getRestriction(), aStation.getAllStops());
            result += (!stopRange.isEmpty() ? stopRange + ": " : "") + ((OperatingPeriod) all.get(i).getValue()).toString();
        }

        if (result.isEmpty()) {
            return null;
        }
        return result;
    }

    /**
     * The sign of each E6 value picks the hemisphere suffix. Absolute degrees are printed with up
     * to five fraction digits, so latitude -33.85 gives "33.85" followed by the south suffix.
     */
    public static String formatGeoCoordinate(Context ctx, GeoPoint aCoord) {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(5);
        String latPostfix = ctx.getResources().getString(aCoord.getLatitudeE6() < 0 ?
                R.string.haf_geo_degree_south :
                R.string.haf_geo_degree_north);
        String lonPostfix = ctx.getResources().getString(aCoord.getLongitudeE6() < 0 ?
                R.string.haf_geo_degree_west :
                R.string.haf_geo_degree_east);
        return nf.format(Math.abs(aCoord.getLatitude())) + latPostfix + " " + nf.format(Math.abs(aCoord.getLongitude())) + lonPostfix;
    }

    public static boolean isDigit(char aChar) {
        return aChar >= '0' && aChar <= '9';
    }

    /**
     * Returns the run starting at aPos whose characters are all digits or all non-digits, stopping
     * at aLen. For "ab12", position 0 gives "ab" and position 2 gives "12". aPos must be below
     * aLen, and since the position is passed by value, callers advance by the token's length.
     */
    public static String readToken(String aStr, int aLen, int aPos) {
        final StringBuilder aBfr = new StringBuilder();

        // Erstes Zeichen ist immer enthalten
        final char aFirstChar = aStr.charAt(aPos++);
        aBfr.append(aFirstChar);

        // Weitere lesen  bis Art des Tokens (Zahl oder Text) sich aendert.
        if (isDigit(aFirstChar)) {
            while (aPos < aLen) {
                final char aChar = aStr.charAt(aPos++);
                if (!isDigit(aChar)) {
                    break;
                }
                aBfr.append(aChar);
            }
        } else {
            while (aPos < aLen) {
                final char aChar = aStr.charAt(aPos++);
                if (isDigit(aChar)) {
                    break;
                }
                aBfr.append(aChar);
            }
        }
        return aBfr.toString();
    }

    /**
     * Case Insensitive Vergleich von Namen.
     *
     * @return 0 = Werte gleich, negativer Wert: mString1 < mString2, positiver Wert mString1 > mString2
     */
    public static int compareNames(String mString1, String mString2) {
        //Falls auf "null" geprueft wird, sollte man auf "---" vergleichen
        if (mString1 == null) {
            mString1 = "---";
        }
        if (mString2 == null) {
            mString2 = "---";
        }

        // A SECONDARY-strength collator of the default locale ignores case differences but still
        // tells accented letters apart. Null names compare as "---".
        Collator aCol = Collator.getInstance();

        aCol.setStrength(Collator.SECONDARY); // kein Case sensitives Ergebnis
        final int aCmpResult = aCol.compare(mString1, mString2);
        return aCmpResult;
    }

    /**
     * Before Lollipop the text is appended and the span is set over the new range by hand, because
     * append with a span argument exists only from API level 21.
     */
    public static void appendSpan(SpannableStringBuilder aBuilder, CharSequence aText, Object aSpan, int aFlags) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            final int aBegin = aBuilder.length();
            aBuilder.append(aText);
            aBuilder.setSpan(aSpan, aBegin, aBuilder.length(), aFlags);
        } else {
            aBuilder.append(aText, aSpan, aFlags);
        }
    }

    /**
     * Fills the product-line HTML template from resources. The product key becomes the line name,
     * or the transport label for non-products. The icon key becomes one img tag per visible
     * attribute, with the attribute code as src. The direction key becomes the arrow direction for
     * journeys.
     */
    public static Spanned formatProductLine(Context ctx, ConSection aSection, List<AttributeEntry<Attribute>> aVisibleAttributes) {
        final String strProductLineFormat = ctx.getResources().getString(R.string.haf_productline_format);
        final String strProductKey = ctx.getResources().getString(R.string.haf_productline_product_key);
        final Product aProduct = (aSection instanceof Product) ? (Product) aSection : null;
        String result = strProductLineFormat.replace(strProductKey, aProduct != null ? aProduct.getLineName() : formatTransportLabel(ctx, aSection));

        final StringBuilder aIcons = new StringBuilder();
        for (AttributeEntry<Attribute> aAttr : aVisibleAttributes) {
            aIcons.append("<img src=");
            aIcons.append("'");
            aIcons.append(aAttr.getValue().getCode());
            aIcons.append("'");
            aIcons.append(" />");
            aIcons.append(" ");
        }
        result = result.replace(ctx.getResources().getString(R.string.haf_productline_attribute_icon_key), aIcons.toString());

        String aDirection = "";
        if (aSection instanceof Journey) {
            aDirection = formatArrowDirection(ctx, (Journey) aSection);
        }
        result = result.replace(ctx.getResources().getString(R.string.haf_productline_direction_key), aDirection);
        // br am Ende loeschen
        if (result.toUpperCase(Locale.ROOT).endsWith("<BR />")) {
            result = result.substring(0, result.length() - 6);
        }
        if (result.toUpperCase(Locale.ROOT).endsWith("<BR/>")) {
            result = result.substring(0, result.length() - 5);
        }
        if (result.toUpperCase(Locale.ROOT).endsWith("<BR>")) {
            result = result.substring(0, result.length() - 4);
        }
        Resources res = ctx.getResources();
        ProductStyle productStyle = new ProductStyle(ctx, aSection);
        AttributeImageGetter attributeImageGetter = new AttributeImageGetter(ctx);
        if (aSection instanceof FootWalk) {
        }
        // The attribute image getter resolves the attribute codes used as img sources.
        return Html.fromHtml(result, attributeImageGetter, null);
    }

    public static CharSequence formatFrequency(Context aCtx, ConSection aSection) {
        // Returns null unless the section is a Journey with frequency data.
        if (!(aSection instanceof Journey) || ((Journey) aSection).getFrequency() == null) {
            return null;
        }
        StationJson frequency = ((Journey) aSection).getFrequency();
        int min = frequency.getMinInterval();
        int max = frequency.getMaxInterval();
        AppConfig aCfg = AppConfig.getInstance();
        int minCycle = aCfg.getInt("DETAILS_JOURNEY_ALTERNATIVES_MIN_CYCLE", 60);
        // If the shortest interval exceeds DETAILS_JOURNEY_ALTERNATIVES_MIN_CYCLE (default 60) and
        // alternatives exist, the first-stop departure times of those alternatives are listed
        // instead. Alternatives without stops are skipped, and null is returned if none remain.
        if (min > minCycle && frequency.getAlternatives() != null && frequency.getAlternatives().size() > 0) {
            StringBuilder alternatives = new StringBuilder();
            for (RequestRepository alternative : frequency.getAlternatives()) {
                RouteSection followingJourney = alternative.getAllStops();
                if (followingJourney == null || followingJourney.getStopCount() == 0) {
                    continue;
                }
                if (alternatives.length() > 0) {
                    alternatives.append(aCtx.getString(R.string.haf_frequency_alternative_divider));
                }
                alternatives.append(formatTime(aCtx, followingJourney.getStop(0).getDepartureTime(), false));
            }

            if (alternatives.length() == 0) {
                return null;
            }

            return aCtx.getString(R.string.haf_frequency_alternatives, alternatives.toString());
        }

        // A min below max gives a span text with both values. Otherwise, including when min is
        // above max, only min is shown.
        if (min != max && min <= max) {
            return aCtx.getString(R.string.haf_frequency_span, min, max);
        }
        return aCtx.getString(R.string.haf_frequency_exact, min);
    }

    /**
     * The POSITIVE display mode uses the plain subscription text and any other mode the negative
     * one, both filled with aSubscription.
     */
    public static String formatSubscription(Context ctx, String aSubscription) {
        Resources aResources = ctx.getResources();
        int aStringID = AppConfig.getInstance().getSubscriptionDisplayMode().equals(SubscriptionDisplayMode.POSITIVE) ?
                R.string.haf_connection_subscription_sub :
                R.string.haf_connection_subscription_sub_negative;

        return aResources.getString(aStringID, aSubscription);
    }
}
