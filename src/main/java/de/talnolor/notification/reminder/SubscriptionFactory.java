/*
 * Builds push subscriptions for three cases: a repeating "active" request, one connection, or a
 * stretch of a journey between two stop positions. Each builder chooses its path by
 * AppSettings.usePushEntryBuilder(): either a PushEntryBuilder given the subscribed channel ids,
 * or a JsonPushEntry whose payload is assembled from JSON templates in the raw properties resource
 * "haf_json". Lead time, delay and monitor flags are then set from resources on the result of
 * either path. When no request is given and lookup is allowed, findConnectionRequest tries the
 * connection history and then the daily trip search. The connection and active builders return
 * null if that still yields no request.
 */
package de.talnolor.notification.reminder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppSettings;
import de.talnolor.connections.ConnectionEntry;
import de.talnolor.connections.DailyTripSearch;
import de.talnolor.data.Channel;
import de.talnolor.data.Connection;
import de.talnolor.data.DateTime;
import de.talnolor.data.DelayUtils;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.Journey;
import de.talnolor.data.Location;
import de.talnolor.data.OperatingPeriod;
import de.talnolor.data.PushEntryBuilder;
import de.talnolor.data.PushSubscription;
import de.talnolor.data.RequestRepository;
import de.talnolor.data.RouteSection;
import de.talnolor.data.history.ConnectionHistory;
import de.talnolor.data.push.JsonPushEntry;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.notification.push.ChannelProvider;
import de.talnolor.notification.settings.NotificationSettings;
import de.talnolor.utils.AndroidUtils;
import de.talnolor.utils.DisplayFormatter;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class SubscriptionFactory {
    /**
     * Returns null when no request is given and none can be found. Otherwise the subscription asks
     * for the stored request at the connection's departure day and time, shifted by the configured
     * push time offset.
     */
    @Nullable
    public static PushSubscription createActiveSubscription(Context ctx, Connection connection, ConnectionRequest connRequest, boolean enableAutoLookup) {
        PushSubscription result;
        if (connRequest == null && enableAutoLookup) {
            connRequest = findConnectionRequest(connection);
        }

        if (connRequest == null) {
            result = null;
        } else {
            // The setters below act on this new request rather than on the caller's argument.
            ConnectionRequest requestCopy = new ConnectionRequest(connRequest);
            requestCopy.setPushEnabled(true);
            // Combines the departure date's day number with the departure time at the connection's
            // departure stop.
            requestCopy.setDateTime(new DateTime(connection.getDepartureDate().getDayNumber(), connection.getDepartureStop().getDepartureTime()));

            requestCopy.setTimeOffset(AppSettings.getInstance().getPushTimeOffset());
            if (AppSettings.getInstance().usePushEntryBuilder()) {

                PushEntryBuilder builder = new PushEntryBuilder();
                builder.setRequest(requestCopy);
                builder.setStatus("ACTIVE");

                List<String> channels = buildChannelList(ctx);
                builder.setSubscribedChannels(channels);
                result = builder.build();

            } else {

                // The JSON path carries no info text or checksum. Its payload has no sections,
                // only the default service weekdays from buildDefaultJson.
                result = new JsonPushEntry("ACTIVE", buildDefaultJson(ctx), requestCopy, null, null);
            }

            // Set after either branch, so both entry kinds get the same lead time, delay and
            // monitor flags.
            result.setLeadTime(ctx.getResources().getInteger(R.integer.haf_push_lead_time_minutes_default));
            result.setDelay(ctx.getResources().getInteger(R.integer.haf_push_delay_minutes_default));

            // Seven weekday flags with the first five set and the last two cleared; of the three
            // builders, only this one sets weekdays.
            boolean[] logicFlags = new boolean[]{true, true, true, true, true, false, false};
            result.setWeekdays(logicFlags);

            result.setMonitorFlags(ctx.getResources().getString(R.string.haf_push_monitorflags_flags_interval_default));
        }
        return result;
    }

    /**
     * Holds at most one id: the channel ChannelProvider finds for the current notification mode.
     * If there is none, the list is empty.
     */
    @NonNull
    private static List<String> buildChannelList(Context ctx) {
        List<String> channels = new ArrayList<>();

        Channel channel = ChannelProvider.findChannel(NotificationSettings.getInstance().getNotificationMode(ctx));

        if (channel != null) {
            channels.add(channel.getId());
        }
        return channels;
    }

    /**
     * Never returns null. locationFrom and locationTo index into locations, times and delayTime,
     * so both must be valid positions in every array. The start uses the planned time, while the
     * destination prefers a delayed time.
     */
    public static PushSubscription createJourneySubscription(Context ctx, RequestRepository request, Location[] locations, int locationFrom, int locationTo, DateTime[] times, DateTime[] delayTime) {
        PushSubscription entry;

        if (AppSettings.getInstance().usePushEntryBuilder()) {

            PushEntryBuilder builder = new PushEntryBuilder();
            builder.setJourney(request);
            builder.setStartLocation(locations[locationFrom]);
            builder.setJourneyStartTime(times[locationFrom]);

            // A delayed time at the destination replaces the planned one: planned 10:40 with a
            // delay entry of 10:47 subscribes to 10:47, while a null delay entry keeps 10:40.
            DateTime timeToUse = delayTime[locationTo] != null ? delayTime[locationTo] : times[locationTo];

            builder.setJourneyDestTime(timeToUse);
            builder.setDestinationLocation(locations[locationTo]);
            builder.setStatus("ACTIVE");

            List<String> channels = buildChannelList(ctx);
            builder.setSubscribedChannels(channels);
            entry = builder.build();

        } else {
            // Checksum computed from the request and both positions with the ANYDAY type, then
            // handed to the JSON entry.
            String cs = DelayUtils.computeChecksum(request, TalnolorDataTypes.ConnectionChecksumType.ANYDAY, locationFrom, locationTo);
            // The fallback request runs from the start stop to the destination stop and departs at
            // the planned start time.
            ConnectionRequest subscriptionRequest = new ConnectionRequest(locations[locationFrom], locations[locationTo], times[locationFrom]);
            subscriptionRequest.setPushEnabled(true);
            String json = buildJourneyJson(ctx, request, locationFrom, locationTo);
            String info = DisplayFormatter.formatAlternativeLines(ctx, request);
            entry = new JsonPushEntry("ACTIVE", json, subscriptionRequest, info, cs);
        }

        entry.setLeadTime(ctx.getResources().getInteger(R.integer.haf_push_lead_time_minutes_default));
        entry.setDelay(ctx.getResources().getInteger(R.integer.haf_push_delay_minutes_default));
        entry.setMonitorFlags(ctx.getResources().getString(R.string.haf_push_monitorflags_flags_journey_default));
        return entry;
    }

    /**
     * Same lookup and null rule as createActiveSubscription, but the time offset is forced to 0
     * and the connection itself is attached in both paths.
     */
    @Nullable
    public static PushSubscription createConnectionSubscription(Context ctx, Connection connection, ConnectionRequest connRequest, boolean enableAutoLookup) {
        PushSubscription entry;

        if (connRequest == null && enableAutoLookup) {
            connRequest = findConnectionRequest(connection);
        }

        if (connRequest == null) {
            entry = null;
        } else {
            ConnectionRequest requestCopy = new ConnectionRequest(connRequest);
            requestCopy.setPushEnabled(true);
            requestCopy.setDateTime(new DateTime(connection.getDepartureDate().getDayNumber(), connection.getDepartureStop().getDepartureTime()));

            requestCopy.setTimeOffset(0);

            if (AppSettings.getInstance().usePushEntryBuilder()) {
                PushEntryBuilder builder = new PushEntryBuilder();
                builder.setRequest(requestCopy);
                builder.setConnection(connection);
                builder.setStatus("ACTIVE");

                List<String> channels = buildChannelList(ctx);
                builder.setSubscribedChannels(channels);
                entry = builder.build();
            } else {

                String jsonData = buildConnectionJson(ctx, connection);
                // The JSON entry's info text is the operating days as a string, and its checksum
                // comes from the connection.
                entry = new JsonPushEntry("ACTIVE", jsonData, requestCopy, connection.getOpDays().toString(), connection.getChecksum());
                ((JsonPushEntry) entry).setConnection(connection);
            }

            entry.setLeadTime(ctx.getResources().getInteger(R.integer.haf_push_lead_time_minutes_default));
            entry.setDelay(ctx.getResources().getInteger(R.integer.haf_push_delay_minutes_default));
            entry.setMonitorFlags(ctx.getResources().getString(R.string.haf_push_monitorflags_flags_connection_default));
        }

        return entry;
    }

    /**
     * Looks up the request first in ConnectionHistory by the connection's key, then in
     * DailyTripSearch if its current entry matches the connection. Returns null when neither
     * yields a request, including when the history entry holds no request.
     */
    @Nullable
    public static ConnectionRequest findConnectionRequest(@NonNull Connection connection) {

        ConnectionRequest connRequest = null;

        // The temporary entry only serves to compute the history key from the connection; its
        // other parts are null.
        ConnectionEntry searchInfo = ConnectionHistory.getInstance().find(new ConnectionEntry(null, connection, null, null).key);
        if (searchInfo != null) {
            connRequest = searchInfo.request;
        }

        if (connRequest == null) {
            DailyTripSearch dailyTripSearch = DailyTripSearch.getInstance();
            if (dailyTripSearch.matches(connection)) {
                ConnectionEntry daySearchInfo = dailyTripSearch.getEntry();
                connRequest = daySearchInfo.request;
            }
        }
        return connRequest;
    }

    /**
     * Fills the SUBSCRIPTION template with one section per Journey section of the connection,
     * skipping other section kinds, and with the connection's service days. Returns "" if any JSON
     * step throws JSONException.
     */
    private static String buildConnectionJson(Context context, Connection connection) {

        Hashtable<String, String> subscription = AndroidUtils.loadRawProperties(context, "haf_json");
        String jsonSubscription = subscription.get("SUBSCRIPTION");
        String jsonConnection = subscription.get("CONNECTION");
        String jsonConSection = subscription.get("CONNSECTION");

        String json = "";
        try {

            // A template that does not parse to an object makes this cast throw
            // ClassCastException, which the catch below does not handle.
            JSONObject jsonRoot = (JSONObject) new JSONTokener(jsonSubscription).nextValue();
            JSONObject jsonSub = jsonRoot.getJSONObject("subscription");
            JSONArray jsonConsectionAry = new JSONArray();
            for (int k = 0; k < connection.getSectionCount(); k++) {

                if (connection.getSection(k) instanceof Journey) {
                    Journey jny = (Journey) connection.getSection(k);
                    JSONObject jsonConSec = (JSONObject) new JSONTokener(jsonConSection).nextValue();

                    String cna = jny.getCategory();
                    if (cna == null || cna.length() == 0) {
                        // Placeholder used when the journey has no category, so "c" is never null
                        // or empty.
                        cna = "xxx";
                    }
                    jsonConSec.put("c", cna);
                    jsonConSec.put("tna", jny.getName());

                    String nr = jny.getRouteNumber();
                    if ("".equals(nr) || nr == null) {
                        nr = jny.getRouteNumber();
                    }
                    // Ends with the journey name when the route number is null or empty.
                    if ("".equals(nr) || nr == null) {
                        nr = jny.getName();
                    }
                    jsonConSec.put("nr", nr);
                    jsonConSec.put("ss", jny.getDepartureStop().getLocation().getId());
                    jsonConSec.put("ssName", jny.getDepartureStop().getLocation().getName());
                    // Both times use the connection's departure day for every section, combined
                    // with that section's own stop time.
                    jsonConSec.put("st", DateTime.of(connection.getDepartureDate().getDayNumber(), jny.getDepartureStop().getDepartureTime()).format(true));
                    jsonConSec.put("ds", jny.getArrivalStop().getLocation().getId());
                    jsonConSec.put("dsName", jny.getArrivalStop().getLocation().getName());
                    jsonConSec.put("dt", DateTime.of(connection.getDepartureDate().getDayNumber(), jny.getArrivalStop().getArrivalTime()).format(true));

                    jsonConsectionAry.put(jsonConSec);
                }
            }

            JSONObject jsonCon = (JSONObject) new JSONTokener(jsonConnection).nextValue();
            jsonSub.put("connection", jsonCon);
            jsonCon.accumulate("consections", jsonConsectionAry);
            // get throws JSONException if the template has no serviceDays, which ends in an empty
            // result.
            JSONObject sd = (JSONObject) jsonCon.get("serviceDays");

            String selectable = connection.getOpDays().getBits();
            sd.put("selectable", selectable);

            // selected has the same length as selectable and marks only the departure day within
            // the period. For example, a period from day 100, departure day 102 and five bits give
            // "00100"; a day outside the period gives all zeros.
            int length = selectable == null ? 0 : selectable.length();
            char[] selected = new char[length];

            // only the connection's own day is marked within the operating period
            int offset = connection.getOpDays().getFrom().getDayNumber();
            int currentOffset = connection.getDepartureDate().getDayNumber() - offset;
            for (int i = 0; i < selected.length; i++) {
                selected[i] = (i == currentOffset) ? '1' : '0';
            }
            sd.put("selected", new String(selected));

            sd.put("begin", connection.getOpDays().getFrom().formatDate());
            sd.put("end", connection.getOpDays().getTo().formatDate());

            // Assigned only after every step has succeeded, so a failure returns the initial "".
            json = jsonRoot.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Builds the JSON for the active subscription: the SUBSCRIPTION template with the CONNECTION
     * template attached and no sections. selectedWeekdays comes from the PUSH_DEFAULT_DAYS_REPEAT
     * setting, with "1111100" passed as the default.
     */
    private static String buildDefaultJson(Context context) {

        Hashtable<String, String> subscription = AndroidUtils.loadRawProperties(context, "haf_json");
        String jsonSubscription = subscription.get("SUBSCRIPTION");
        String jsonConnection = subscription.get("CONNECTION");

        String json = "";
        try {

            JSONObject jsonRoot = (JSONObject) new JSONTokener(jsonSubscription).nextValue();
            JSONObject jsonSub = jsonRoot.getJSONObject("subscription");

            JSONObject jsonCon = (JSONObject) new JSONTokener(jsonConnection).nextValue();
            jsonSub.put("connection", jsonCon);

            JSONObject sd = (JSONObject) jsonCon.get("serviceDays");
            sd.put("selectedWeekdays", AppSettings.getInstance().getString("PUSH_DEFAULT_DAYS_REPEAT", "1111100"));

            json = jsonRoot.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Returns "" when the request has no stops. Otherwise it builds a single section between the
     * stops at locationFrom and locationTo, both of which must be valid stop positions.
     */
    private static String buildJourneyJson(Context context, RequestRepository request, int locationFrom, int locationTo) {

        RouteSection sec = request.getAllStops();
        if (sec == null || sec.getStopCount() == 0) {
            return "";
        }

        Hashtable<String, String> subscription = AndroidUtils.loadRawProperties(context, "haf_json");
        String jsonSubscription = subscription.get("SUBSCRIPTION");
        String jsonConnection = subscription.get("CONNECTION");
        String jsonConSection = subscription.get("CONNSECTION");

        String json = "";
        try {

            JSONObject jsonRoot = (JSONObject) new JSONTokener(jsonSubscription).nextValue();
            JSONObject jsonSub = jsonRoot.getJSONObject("subscription");
            JSONArray jsonConsectionAry = new JSONArray();

            JSONObject jsonConSec = (JSONObject) new JSONTokener(jsonConSection).nextValue();

            String cna = request.getCategory();
            if (cna == null || cna.length() == 0) {
                cna = "xxx";
            }
            jsonConSec.put("c", cna);
            jsonConSec.put("tna", request.getLineName());

            // Prefers the line name and falls back to the route number when the name is null or
            // empty.
            String nr = request.getLineName();
            if ("".equals(nr) || nr == null) {
                nr = request.getRouteNumber();
            }
            if ("".equals(nr) || nr == null) {
                nr = request.getLineName();
            }
            jsonConSec.put("nr", nr);
            jsonConSec.put("ss", sec.getStop(locationFrom).getLocation().getId());
            jsonConSec.put("ssName", sec.getStop(locationFrom).getLocation().getName());
            jsonConSec.put("st", DateTime.of(sec.getDate().getDayNumber(), sec.getStop(locationFrom).getDepartureTime()).format(true));
            jsonConSec.put("ds", sec.getStop(locationTo).getLocation().getId());
            jsonConSec.put("dsName", sec.getStop(locationTo).getLocation().getName());
            // A negative arrival time counts as missing, so the destination's departure time is
            // used instead; an arrival of -1, for example, takes the departure time.
            int time = sec.getStop(locationTo).getArrivalTime();
            if (time < 0) {
                time = sec.getStop(locationTo).getDepartureTime();
            }
            jsonConSec.put("dt", DateTime.of(sec.getDate().getDayNumber(), time).format(true));
            jsonConsectionAry.put(jsonConSec);

            JSONObject jsonCon = (JSONObject) new JSONTokener(jsonConnection).nextValue();
            jsonSub.put("connection", jsonCon);
            jsonCon.accumulate("consections", jsonConsectionAry);
            JSONObject sd = (JSONObject) jsonCon.get("serviceDays");

            // Service days are filled only when the stops carry operating periods, and only the
            // first period is used. Otherwise serviceDays stays as loaded from the template.
            if (sec.getOperatingPeriods() != null && sec.getOperatingPeriods().size() > 0) {

                OperatingPeriod period = (OperatingPeriod) sec.getOperatingPeriods().getEntry(0).getValue();
                String selectable = period.getBits();
                sd.put("selectable", selectable);

                int length = selectable == null ? 0 : selectable.length();
                char[] selected = new char[length];

                int offset = period.getFrom().getDayNumber();
                // Same marking as in buildConnectionJson, with the stops' date as the marked day.
                int currentOffset = sec.getDate().getDayNumber() - offset;
                for (int i = 0; i < selected.length; i++) {
                    selected[i] = (i == currentOffset) ? '1' : '0';
                }
                sd.put("selected", new String(selected));
                sd.put("begin", period.getFrom().formatDate());
                sd.put("end", period.getTo().formatDate());
            }

            // Unlike the other JSON builders, a JSONException here is dropped without logging, and
            // "" is returned.
            json = jsonRoot.toString();
        } catch (JSONException e) {

        }
        return json;
    }
}
