// Stand-in for the timetable server (HCI JSON over HTTP) that the app posts to at URL_HCI_SERVER + URL_HCI_DOCUMENT.
// Each frame of the posted svcReqL is answered in svcResL with its meth, err and res; the answers are computed from
// the Timetable (timetable.txt). Methods: LocMatch, LocDetails, StationBoard, JourneyMatch (train search), TripSearch,
// Reconstruction, JourneyGeoPos (the vehicles of the live map), JourneyDetails (a journey by its jid) and the Subscr* methods, whose users and subscriptions live in memory while the server runs.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import standin.Timetable.Connection;
import standin.Timetable.Leg;
import standin.Timetable.Line;
import standin.Timetable.Notice;
import standin.Timetable.Place;
import standin.Timetable.Stop;
import standin.Timetable.Trip;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Each request body is parsed as one JSON request whose svcReqL frames are answered in order: each
 * frame goes by its meth to one handler that builds the res object from the Timetable. A Failure
 * thrown in that handler becomes the frame's err and errTxt, and any other runtime error there
 * becomes PARAMETER. Handlers that return journeys gather stops, products, icons, remarks and
 * notices into a fresh Common per result, so each entry is added once and referred to by index.
 * Times travel as minutes from a base day's midnight and are written back as HHMMSS, with a day
 * prefix from the next day on. Users and subscriptions sit in maps shared by all requests and are
 * touched only inside synchronized methods; a subscription's state is worked out again on each
 * SubscrSearch or SubscrDetails by shifting the watched connection or journey to its first run
 * that has not yet arrived.
 */
public class TimetableService implements HttpHandler {

    /** Connections a TripSearch answers with, and board entries when the request names no duration. */
    static final int CONNECTIONS = 5, BOARD_ENTRIES = 20;
    private static final String[] PARTS = {"conSubscr", "jnySubscr", "intvlSubscr", "statSubscr", "rssSubscr"};

    private final Timetable timetable;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, JsonArray> users = new HashMap<>();
    private final Map<Integer, JsonObject> subscriptions = new LinkedHashMap<>();
    private int lastUser, lastSubscription;

    public TimetableService(Timetable timetable) {
        this.timetable = timetable;
    }

    /** A frame's error: its err code and errTxt. */
    static final class Failure extends RuntimeException {
        final String code;

        Failure(String code, String text) {
            super(text);
            this.code = code;
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        byte[] out = gson.toJson(answer(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(out);
        }
    }

    /** The answer to a posted request: one result frame per request frame, or the general error PARSE. */
    JsonObject answer(String body) {
        JsonObject answer = new JsonObject();
        answer.addProperty("ver", "1.1");
        try {
            JsonArray frames = JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("svcReqL");
            if (frames.size() > 0) {
                return answer(frames, answer);
            }
        } catch (RuntimeException e) {
            // not a request: PARSE below
        }
        answer.addProperty("err", "PARSE");
        answer.addProperty("errTxt", "The request holds no service request.");
        return answer;
    }

    private JsonObject answer(JsonArray frames, JsonObject answer) {
        answer.addProperty("err", "OK");
        JsonArray results = new JsonArray();
        for (JsonElement element : frames) {
            JsonObject frame = element.getAsJsonObject();
            JsonObject result = new JsonObject();
            String meth = str(frame, "meth");
            if (frame.has("id")) {
                result.add("id", frame.get("id"));
            }
            result.addProperty("meth", meth);
            try {
                JsonObject req = frame.has("req") && frame.get("req").isJsonObject() ? frame.getAsJsonObject("req") : null;
                if (req == null) {
                    throw new Failure("PARAMETER", "The service request is empty.");
                }
                JsonObject cfg = frame.has("cfg") && frame.get("cfg").isJsonObject() ? frame.getAsJsonObject("cfg") : new JsonObject();
                JsonObject res = call(String.valueOf(meth), req, !"OFF".equals(str(cfg, "rtMode")));
                result.addProperty("err", "OK");
                result.add("res", res);
            } catch (Failure e) {
                result.addProperty("err", e.code);
                result.addProperty("errTxt", e.getMessage());
            } catch (RuntimeException e) {
                result.addProperty("err", "PARAMETER");
                result.addProperty("errTxt", "The service request cannot be read: " + e);
            }
            results.add(result);
        }
        answer.add("svcResL", results);
        return answer;
    }

    private JsonObject call(String meth, JsonObject req, boolean realtime) {
        switch (meth) {
            case "LocMatch":
                return locMatch(req);
            case "LocDetails":
                return locDetails(req);
            case "StationBoard":
                return stationBoard(req, realtime);
            case "JourneyMatch":
                return journeyMatch(req, realtime);
            case "TripSearch":
                return tripSearch(req, realtime);
            case "Reconstruction":
                return reconstruction(req, realtime);
            case "SubscrUserCreate":
            case "SubscrUserUpdate":
                return user(req, meth.endsWith("Create"));
            case "SubscrCreate":
            case "SubscrUpdate":
                return subscribe(req, meth.endsWith("Create"));
            case "SubscrDelete":
                return unsubscribe(req);
            case "SubscrSearch":
                return subscriptions(req);
            case "SubscrDetails":
                return subscriptionDetails(req);
            case "JourneyGeoPos":
                return journeyPositions(req, realtime);
            case "JourneyDetails":
                return journeyDetails(req, realtime);
            default:
                throw new Failure("METHOD", "Unknown method: " + meth);
        }
    }

    // ---- locations

    private JsonObject locMatch(JsonObject req) {
        JsonObject input = req.has("input") ? req.getAsJsonObject("input") : new JsonObject();
        JsonObject loc = input.has("loc") ? input.getAsJsonObject("loc") : new JsonObject();
        Map<String, String> lid = lid(loc);
        String name = name(loc, lid);
        List<Stop> found = name.isEmpty() ? new ArrayList<>() : timetable.match(name);
        if (found.isEmpty() && lid.containsKey("X") && lid.containsKey("Y")) {
            int x = Integer.parseInt(lid.get("X")), y = Integer.parseInt(lid.get("Y"));
            for (Stop stop : timetable.nearest(x, y)) {
                if (found.size() < 6 && Timetable.metres(x, y, stop.x, stop.y) <= Timetable.WALK_MAX_METRES) {
                    found.add(stop);
                }
            }
        } else if (name.isEmpty()) {
            throw new Failure("PARAMETER", "Give a name or a position to look for.");
        }
        JsonArray locL = new JsonArray();
        Common common = new Common();
        for (Stop stop : found) {
            locL.add(common.products(location(new Place(stop)), stop));
        }
        JsonObject match = new JsonObject();
        match.add("locL", locL);
        JsonObject res = new JsonObject();
        res.add("common", common.json());
        res.add("match", match);
        return res;
    }

    private JsonObject locDetails(JsonObject req) {
        JsonArray locL = new JsonArray();
        Common common = new Common();
        for (JsonElement loc : array(req, "locL")) {
            Place place = resolve(loc.getAsJsonObject());
            locL.add(common.products(location(place), place.isStop ? place.stop : null));
            if (place.isStop && req.has("getTariff") && req.get("getTariff").getAsBoolean()) {
                // the fares of trips within the stop's zone
                locL.get(locL.size() - 1).getAsJsonObject().add("trfRes", tariff(Set.of(place.stop.zone)));
            }
        }
        if (locL.size() == 0) {
            throw new Failure("PARAMETER", "Name the locations to describe.");
        }
        JsonObject res = new JsonObject();
        res.add("common", common.json());
        res.add("locL", locL);
        return res;
    }

    /** A location as the client sends it (HCILocation): by id, by name, or by position. */
    Place resolve(JsonObject loc) {
        if (loc == null) {
            throw new Failure("LOCATION", "No location given.");
        }
        Map<String, String> lid = lid(loc);
        String name = name(loc, lid);
        Stop stop = timetable.stops.get(str(loc, "extId"));
        if (stop == null) {
            stop = timetable.stops.get(lid.get("L"));
        }
        if (stop == null && !name.isEmpty()) {
            List<Stop> found = timetable.match(name);
            stop = found.size() == 1 || (!found.isEmpty() && found.get(0).name.equalsIgnoreCase(name)) ? found.get(0) : null;
        }
        if (stop != null) {
            return new Place(stop);
        }
        Place position = lid.containsKey("X") && lid.containsKey("Y")
                ? timetable.position(name.isEmpty() ? "Position" : name, Integer.parseInt(lid.get("X")), Integer.parseInt(lid.get("Y"))) : null;
        if (position == null) {
            throw new Failure("LOCATION", "Unknown stop: " + (name.isEmpty() ? String.valueOf(str(loc, "lid")) : name));
        }
        return position;
    }

    private static Map<String, String> lid(JsonObject loc) {
        Map<String, String> parts = new HashMap<>();
        String lid = str(loc, "lid");
        for (String part : lid == null ? new String[0] : lid.split("@")) {
            int at = part.indexOf('=');
            if (at > 0) {
                parts.put(part.substring(0, at), part.substring(at + 1));
            }
        }
        return parts;
    }

    private static String name(JsonObject loc, Map<String, String> lid) {
        String name = str(loc, "name") != null ? str(loc, "name") : lid.get("O");
        return name == null ? "" : name.trim();
    }

    private JsonObject location(Place place) {
        JsonObject json = new JsonObject();
        json.addProperty("lid", (place.isStop ? "A=1" : "A=2") + "@O=" + place.name + "@X=" + place.x + "@Y=" + place.y + "@"
                + (place.isStop ? "L=" + place.stop.id + "@" : ""));
        json.addProperty("type", place.isStop ? "S" : "A");
        json.addProperty("name", place.name);
        if (place.isStop) {
            json.addProperty("extId", place.stop.id);
            json.addProperty("pCls", timetable.classes(place.stop));
        }
        JsonObject crd = new JsonObject();
        crd.addProperty("x", place.x);
        crd.addProperty("y", place.y);
        json.add("crd", crd);
        return json;
    }

    // ---- journeys

    /** The common tables of one result; the other parts name their entries by index. */
    private final class Common {
        final JsonArray locL = new JsonArray(), prodL = new JsonArray(), icoL = new JsonArray(), remL = new JsonArray(), himL = new JsonArray();
        final Map<Object, Integer> index = new HashMap<>();

        int loc(Place place) {
            Object key = place.isStop ? place.stop : place.x + ":" + place.y + ":" + place.name;
            if (!index.containsKey(key)) {
                // with the products serving the stop (products adds to the index: not inside computeIfAbsent)
                index.put(key, add(locL, products(location(place), place.isStop ? place.stop : null)));
            }
            return index.get(key);
        }

        int loc(Stop stop) {
            return loc(new Place(stop));
        }

        int prod(Line line) {
            // the icon named after the line's category (ico adds to the index: not inside computeIfAbsent)
            int icoX = ico(line.category.toLowerCase(Locale.ROOT));
            return index.computeIfAbsent(line, k -> {
                JsonObject json = new JsonObject();
                json.addProperty("name", line.name);
                json.addProperty("number", line.number);
                json.addProperty("line", line.number);
                json.addProperty("cat", line.category);
                json.addProperty("cls", line.productClass);
                json.addProperty("icoX", icoX);
                return add(prodL, json);
            });
        }

        int ico(String res) {
            return index.computeIfAbsent("icon " + res, k -> {
                JsonObject json = new JsonObject();
                json.addProperty("res", res);
                return add(icoL, json);
            });
        }

        /** The location with the products of the lines serving the stop (pRefL). */
        JsonObject products(JsonObject location, Stop stop) {
            JsonArray refs = new JsonArray();
            for (Line line : timetable.lines.values()) {
                if (stop != null && line.stops.contains(stop)) {
                    refs.add(prod(line));
                }
            }
            location.add("pRefL", refs);
            return location;
        }

        int rem(Line line) {
            return index.computeIfAbsent("remark " + line.id, k -> {
                JsonObject json = new JsonObject();
                json.addProperty("type", "A");
                json.addProperty("txtS", line.remark);
                json.addProperty("prio", 100);
                return add(remL, json);
            });
        }

        int him(Notice notice) {
            return index.computeIfAbsent(notice, k -> {
                JsonObject json = new JsonObject();
                json.addProperty("hid", notice.id);
                json.addProperty("act", true);
                json.addProperty("head", notice.head);
                json.addProperty("text", notice.text);
                json.addProperty("prio", 50);
                return add(himL, json);
            });
        }

        private int add(JsonArray list, JsonObject entry) {
            list.add(entry);
            return list.size() - 1;
        }

        JsonObject json() {
            JsonObject json = new JsonObject();
            json.add("locL", locL);
            json.add("prodL", prodL);
            json.add("icoL", icoL);
            json.add("remL", remL);
            json.add("himL", himL);
            return json;
        }
    }

    private JsonObject stationBoard(JsonObject req, boolean realtime) {
        Stop stop = resolve(req.has("stbLoc") ? req.getAsJsonObject("stbLoc") : null).stop;
        Stop direction = req.has("dirLoc") ? resolve(req.getAsJsonObject("dirLoc")).stop : null;
        boolean departures = !"ARR".equals(str(req, "type"));
        LocalDate base = date(str(req, "date"));
        int time = time(str(req, "time"));
        Integer duration = req.has("dur") ? req.get("dur").getAsInt() : null;
        int most = req.has("maxJny") ? req.get("maxJny").getAsInt() : duration == null ? BOARD_ENTRIES : Integer.MAX_VALUE;
        int products = products(req);
        List<Object[]> calls = new ArrayList<>();
        for (int day = -1; day <= 1; day++) {
            for (Trip trip : timetable.trips(base.plusDays(day))) {
                int i = trip.indexOf(stop);
                int at = i < 0 ? 0 : trip.time(i, base);
                boolean serves = i >= 0 && (departures ? i < trip.size() - 1 : i > 0);
                int toward = direction == null ? -1 : trip.indexOf(direction);
                if (serves && (trip.line.productClass & products) != 0 && at >= time && at < time + (duration != null ? duration : 1440)
                        && (direction == null || (departures ? toward > i : toward >= 0 && toward < i))) {
                    calls.add(new Object[] {trip, i, at});
                }
            }
        }
        calls.sort((a, b) -> Integer.compare((Integer) a[2], (Integer) b[2]));
        Common common = new Common();
        JsonArray jnyL = new JsonArray();
        for (Object[] call : calls.subList(0, Math.min(most, calls.size()))) {
            Trip trip = (Trip) call[0];
            int i = (Integer) call[1];
            JsonObject jny = journey(common, trip);
            jny.addProperty("date", Timetable.DAY.format(base));
            jny.add("stbStop", stop(common, trip, i, base, !departures, departures, realtime));
            jny.add("stopL", stops(common, trip, 0, trip.size() - 1, base, realtime));
            jnyL.add(jny);
        }
        JsonObject res = new JsonObject();
        res.add("common", common.json());
        res.add("jnyL", jnyL);
        return res;
    }

    /**
     * The trains of the line named by input (its number, name or category and number) that run on the date from the
     * time on: those still running then, or with a station those calling there from then, each with all its stops. The
     * timetable's lines all run in the one country it names, so a country (UIC) filter finds them only if it names that
     * country.
     */
    private JsonObject journeyMatch(JsonObject req, boolean realtime) {
        String input = str(req, "input") == null ? "" : str(req, "input").trim();
        if (input.isEmpty()) {
            throw new Failure("PARAMETER", "Give the number of the train to look for.");
        }
        Stop station = req.has("stbLoc") ? resolve(req.getAsJsonObject("stbLoc")).stop : null;
        LocalDate base = date(str(req, "date"));
        int time = time(str(req, "time"));
        List<Object[]> found = new ArrayList<>();
        boolean inCountries = true; // a filter by countries finds the trains only if it names the timetable's
        for (JsonElement filter : req.has("jnyFltrL") ? req.getAsJsonArray("jnyFltrL") : new JsonArray()) {
            JsonObject f = filter.getAsJsonObject();
            inCountries &= !"UIC".equals(str(f, "type")) || Arrays.asList(str(f, "value").split("\\D+")).contains(timetable.country);
        }
        for (Trip trip : inCountries ? timetable.trips(base) : new ArrayList<Trip>()) {
            Line line = trip.line;
            int i = station == null ? trip.size() - 1 : trip.indexOf(station);
            if ((input.equalsIgnoreCase(line.number) || input.equalsIgnoreCase(line.name) || input.equalsIgnoreCase(line.category + line.number))
                    && i >= 0 && trip.time(i, base) >= time) {
                found.add(new Object[] {trip, station == null ? trip.time(0, base) : trip.time(i, base)});
            }
        }
        found.sort((a, b) -> Integer.compare((Integer) a[1], (Integer) b[1]));
        Common common = new Common();
        JsonArray jnyL = new JsonArray();
        for (Object[] match : found.subList(0, Math.min(CONNECTIONS, found.size()))) {
            Trip trip = (Trip) match[0];
            JsonObject jny = journey(common, trip);
            jny.addProperty("date", Timetable.DAY.format(base));
            jny.add("stopL", stops(common, trip, 0, trip.size() - 1, base, realtime));
            jnyL.add(jny);
        }
        JsonObject res = new JsonObject();
        res.add("common", common.json());
        res.add("jnyL", jnyL);
        return res;
    }

    private JsonObject journey(Common common, Trip trip) {
        JsonObject jny = new JsonObject();
        jny.addProperty("jid", trip.jid());
        jny.addProperty("prodX", common.prod(trip.line));
        jny.addProperty("dirTxt", trip.direction());
        JsonArray msgL = new JsonArray();
        if (trip.line.remark != null) {
            msgL.add(message("REM", "remX", common.rem(trip.line)));
        }
        if (trip.notice(timetable) != null) {
            msgL.add(message("HIM", "himX", common.him(trip.notice(timetable))));
        }
        jny.add("msgL", msgL);
        return jny;
    }

    /**
     * JourneyGeoPos: the trips of the date under way at the time (HHmmss; now without date and time) whose position
     * lies in the rect (llCrd, urCrd): each at the point between the two stops it runs between that the time gives,
     * with its stops (their real-time times too where the trip runs late).
     */
    private JsonObject journeyPositions(JsonObject req, boolean realtime) {
        JsonObject rect = req.has("rect") ? req.getAsJsonObject("rect") : new JsonObject();
        if (!rect.has("llCrd") || !rect.has("urCrd")) {
            throw new Failure("PARAMETER", "Give the rect to look in.");
        }
        JsonObject ll = rect.getAsJsonObject("llCrd"), ur = rect.getAsJsonObject("urCrd");
        LocalDate day = date(str(req, "date"));
        String text = str(req, "time");
        double now = time(text) + (text != null ? Integer.parseInt(text.substring(4, 6)) : LocalDateTime.now().getSecond()) / 60.0;
        Common common = new Common();
        JsonArray jnyL = new JsonArray();
        for (Trip trip : timetable.trips(day)) {
            int last = trip.size() - 1, i = 0;
            if (now < trip.time(0) || now > trip.time(last)) {
                continue;
            }
            while (trip.time(i + 1) < now) {
                i++;
            }
            double part = (now - trip.time(i)) / Math.max(1, trip.time(i + 1) - trip.time(i));
            Stop from = trip.stop(i), to = trip.stop(i + 1);
            int x = (int) Math.round(from.x + part * (to.x - from.x)), y = (int) Math.round(from.y + part * (to.y - from.y));
            if (x >= ll.get("x").getAsInt() && x <= ur.get("x").getAsInt() && y >= ll.get("y").getAsInt() && y <= ur.get("y").getAsInt()) {
                JsonObject jny = journey(common, trip), pos = new JsonObject();
                pos.addProperty("x", x);
                pos.addProperty("y", y);
                jny.add("pos", pos);
                jny.add("stopL", stops(common, trip, 0, last, day, realtime));
                jnyL.add(jny);
            }
        }
        JsonObject res = new JsonObject();
        res.add("common", common.json());
        res.add("jnyL", jnyL);
        return res;
    }

    /** JourneyDetails: the trip of the jid (as the other answers give it) with all its stops. */
    private JsonObject journeyDetails(JsonObject req, boolean realtime) {
        Trip trip = timetable.trip(str(req, "jid"));
        if (trip == null) {
            throw new Failure("PARAMETER", "Unknown journey: " + str(req, "jid"));
        }
        Common common = new Common();
        JsonObject jny = journey(common, trip);
        jny.addProperty("date", Timetable.DAY.format(trip.date));
        jny.add("stopL", stops(common, trip, 0, trip.size() - 1, trip.date, realtime));
        JsonObject res = new JsonObject();
        res.add("common", common.json());
        res.add("journey", jny);
        return res;
    }

    private static JsonObject message(String type, String key, int index) {
        JsonObject json = new JsonObject();
        json.addProperty("type", type);
        json.addProperty(key, index);
        return json;
    }

    /** A trip's stop: times (planned S, real-time R where the trip has real-time data) counted from day, platforms. */
    private JsonObject stop(Common common, Trip trip, int i, LocalDate day, boolean arrives, boolean departs, boolean realtime) {
        JsonObject json = new JsonObject();
        json.addProperty("locX", common.loc(trip.stop(i)));
        json.addProperty("idx", i);
        boolean known = realtime && timetable.delays.containsKey(trip.key());
        for (String kind : new String[] {"a", "d"}) {
            if (kind.equals("a") ? arrives : departs) {
                json.addProperty(kind + "TimeS", time(trip.time(i, day)));
                if (known) {
                    json.addProperty(kind + "TimeR", time(trip.time(i, day) + trip.delay(i, timetable)));
                }
                json.addProperty(kind + "PlatfS", trip.platform(i));
            }
        }
        return json;
    }

    /** The trip's stops from its stop from to its stop to: no arrival at the first, no departure at the last. */
    private JsonArray stops(Common common, Trip trip, int from, int to, LocalDate day, boolean realtime) {
        JsonArray stopL = new JsonArray();
        for (int i = from; i <= to; i++) {
            stopL.add(stop(common, trip, i, day, i > from, i < to, realtime));
        }
        return stopL;
    }

    private JsonObject tripSearch(JsonObject req, boolean realtime) {
        Place from = resolve(first(req, "depLocL")), to = resolve(first(req, "arrLocL"));
        if (from.stop == to.stop) {
            throw new Failure("LOCATION", "Start and destination are the same stop.");
        }
        LocalDate base = date(str(req, "outDate"));
        List<Connection> found = timetable.connections(from, to, base, time(str(req, "outTime")),
                !req.has("outFrwd") || req.get("outFrwd").getAsBoolean(), products(req), CONNECTIONS);
        return connections(found, base, realtime);
    }

    private JsonObject reconstruction(JsonObject req, boolean realtime) {
        Connection connection = timetable.reconstruct(String.valueOf(str(req, "ctxRecon")));
        if (connection == null) {
            throw new Failure("CONTEXT", "The connection cannot be rebuilt from this context.");
        }
        return connections(List.of(connection), connection.base, realtime);
    }

    /**
     * A TripSearch result: the connections with their pass lists (whatever getPasslist asks) and common tables, and the
     * timetable period (last, this and next year).
     */
    private JsonObject connections(List<Connection> connections, LocalDate base, boolean realtime) {
        LocalDate begin = LocalDate.of(base.getYear() - 1, 1, 1), end = LocalDate.of(base.getYear() + 1, 12, 31);
        Common common = new Common();
        JsonArray outConL = new JsonArray();
        for (Connection connection : connections) {
            JsonObject con = connection(common, connection, realtime);
            con.addProperty("cid", "C-" + outConL.size());
            JsonObject days = new JsonObject();
            days.addProperty("sDaysR", "daily");
            days.addProperty("sDaysB", "F".repeat((int) ChronoUnit.DAYS.between(begin, end) / 4 + 1));
            con.add("sDays", days);
            outConL.add(con);
        }
        JsonObject res = new JsonObject();
        res.add("common", common.json());
        res.add("outConL", outConL);
        res.addProperty("fpB", Timetable.DAY.format(begin));
        res.addProperty("fpE", Timetable.DAY.format(end));
        return res;
    }

    private JsonObject connection(Common common, Connection connection, boolean realtime) {
        LocalDate day = connection.base.plusDays(Math.floorDiv(connection.dep(), 1440));
        int offset = (int) ChronoUnit.DAYS.between(connection.base, day) * 1440;
        JsonObject con = new JsonObject();
        con.addProperty("date", Timetable.DAY.format(day));
        con.addProperty("dur", time(connection.arr() - connection.dep()));
        con.addProperty("chg", connection.changes());
        JsonArray secL = new JsonArray();
        JsonArray msgL = new JsonArray();
        for (Leg leg : connection.legs) {
            JsonObject sec = new JsonObject();
            if (leg.trip == null) {
                sec.addProperty("type", "WALK");
                JsonObject dep = new JsonObject(), arr = new JsonObject(), gis = new JsonObject();
                dep.addProperty("locX", common.loc(leg.start));
                dep.addProperty("dTimeS", time(leg.dep - offset));
                arr.addProperty("locX", common.loc(leg.end));
                arr.addProperty("aTimeS", time(leg.arr - offset));
                gis.addProperty("dist", Math.round(Timetable.metres(leg.start.x, leg.start.y, leg.end.x, leg.end.y)));
                gis.addProperty("durS", time(leg.arr - leg.dep));
                sec.add("dep", dep);
                sec.add("arr", arr);
                sec.add("gis", gis);
            } else {
                sec.addProperty("type", "JNY");
                sec.add("dep", stop(common, leg.trip, leg.from, day, false, true, realtime));
                sec.add("arr", stop(common, leg.trip, leg.to, day, true, false, realtime));
                JsonObject jny = journey(common, leg.trip);
                jny.add("stopL", stops(common, leg.trip, leg.from, leg.to, day, realtime));
                sec.add("jny", jny);
                for (JsonElement message : jny.getAsJsonArray("msgL")) {
                    if (message.getAsJsonObject().has("himX")) {
                        msgL.add(message);
                    }
                }
            }
            secL.add(sec);
        }
        con.add("dep", secL.get(0).getAsJsonObject().get("dep"));
        con.add("arr", secL.get(secL.size() - 1).getAsJsonObject().get("arr"));
        con.add("secL", secL);
        con.add("msgL", msgL);
        con.addProperty("ctxRecon", connection.key());
        con.addProperty("cksum", Integer.toHexString(connection.key().hashCode()));
        con.add("trfRes", tariff(connection.zones()));
        JsonArray refs = new JsonArray();
        JsonObject ref = new JsonObject();
        ref.addProperty("type", "F");
        ref.addProperty("fareSetX", 0);
        ref.addProperty("fareX", 0);
        refs.add(ref);
        con.add("ovwTrfRefL", refs);
        return con;
    }

    /** The fares through the zones (of a connection, or a stop's own): one fare set with a fare per ticket (price in cents, shop context). */
    private JsonObject tariff(Set<String> zones) {
        JsonArray fareL = new JsonArray();
        for (Object[] fare : timetable.fares(zones.size())) {
            JsonObject json = new JsonObject();
            json.addProperty("name", (String) fare[0]);
            json.addProperty("prc", (Long) fare[1]);
            json.addProperty("cur", "EUR");
            json.addProperty("shpCtx", "zones=" + String.join(",", zones) + "&fare=" + ((String) fare[0]).replace(' ', '+'));
            fareL.add(json);
        }
        JsonObject set = new JsonObject();
        set.addProperty("desc", "Zones " + String.join(", ", zones));
        set.add("fareL", fareL);
        JsonArray fareSetL = new JsonArray();
        fareSetL.add(set);
        JsonObject trfRes = new JsonObject();
        trfRes.addProperty("statusCode", "OK");
        trfRes.add("fareSetL", fareSetL);
        return trfRes;
    }

    // ---- subscriptions

    private synchronized JsonObject user(JsonObject req, boolean create) {
        String userId = create ? "user" + (++lastUser) : str(req, "userId");
        if (!create && !users.containsKey(userId)) {
            throw new Failure("PARAMETER", "Unknown user: " + userId);
        }
        users.put(userId, array(req, "channels"));
        JsonObject res = new JsonObject();
        res.addProperty("userId", userId);
        return res;
    }

    private synchronized JsonObject subscribe(JsonObject req, boolean create) {
        String part = part(req);
        if (str(req, "userId") == null || part == null) {
            throw new Failure("PARAMETER", "A subscription needs a user and what to watch.");
        }
        if (part.equals("conSubscr") && timetable.reconstruct(String.valueOf(str(req.getAsJsonObject(part), "ctxRecon"))) == null
                || part.equals("jnySubscr") && timetable.trip(str(req.getAsJsonObject(part), "jid")) == null) {
            throw new Failure("CONTEXT", "The connection or journey to watch is unknown.");
        }
        int id = create ? ++lastSubscription : find(req).get("subscrId").getAsInt();
        JsonObject subscription = req.deepCopy();
        subscription.addProperty("subscrId", id);
        subscriptions.put(id, subscription);
        JsonObject res = new JsonObject();
        res.addProperty("subscrId", id);
        return res;
    }

    private synchronized JsonObject unsubscribe(JsonObject req) {
        int id = find(req).get("subscrId").getAsInt();
        subscriptions.remove(id);
        JsonObject res = new JsonObject();
        res.addProperty("subscrId", id);
        return res;
    }

    private synchronized JsonObject subscriptions(JsonObject req) {
        JsonArray subscrL = new JsonArray();
        for (JsonObject subscription : subscriptions.values()) {
            if (subscription.get("userId").getAsString().equals(str(req, "userId"))) {
                JsonObject entry = new JsonObject();
                entry.add("subscrId", subscription.get("subscrId"));
                entry.addProperty("status", current(subscription) != null || !isWatch(subscription) ? "ACTIVE" : "EXPIRED");
                subscrL.add(entry);
            }
        }
        JsonObject res = new JsonObject();
        res.add("subscrL", subscrL);
        return res;
    }

    /**
     * A subscription with its state: ACTIVE, or EXPIRED when the watched connection or journey runs on no day
     * ahead; for a watched one, its next run ahead (outConL, common) and the messages on it (delays, notices).
     */
    private synchronized JsonObject subscriptionDetails(JsonObject req) {
        JsonObject subscription = find(req);
        String part = part(subscription);
        JsonObject res = new JsonObject();
        res.add("subscrId", subscription.get("subscrId"));
        res.add(part, subscription.get(part));
        Connection current = current(subscription);
        res.addProperty("status", current != null || !isWatch(subscription) ? "ACTIVE" : "EXPIRED");
        JsonArray msgL = new JsonArray();
        if (current != null) {
            JsonObject state = connections(List.of(current), current.base, true);
            res.add("common", state.get("common"));
            res.add("outConL", state.get("outConL"));
            messages(current, subscription.getAsJsonObject(part), msgL);
        }
        msgL.addAll(array(subscription, "msgL"));
        res.add("msgL", msgL);
        return res;
    }

    /** For tests: each subscription kept now gets the message from now on, as if the server had found it. */
    public synchronized void addMessage(String text) {
        LocalDateTime now = LocalDateTime.now();
        for (JsonObject subscription : subscriptions.values()) {
            if (!subscription.has("msgL")) {
                subscription.add("msgL", new JsonArray());
            }
            subscription.getAsJsonArray("msgL").add(pushMessage(text, now.toLocalDate(), now.getHour() * 60 + now.getMinute()));
        }
    }

    private static boolean isWatch(JsonObject subscription) {
        return subscription.has("conSubscr") || subscription.has("jnySubscr");
    }

    private JsonObject find(JsonObject req) {
        JsonObject subscription = req.has("subscrId") ? subscriptions.get(req.get("subscrId").getAsInt()) : null;
        if (subscription == null || !subscription.get("userId").getAsString().equals(str(req, "userId"))) {
            throw new Failure("PARAMETER", "Unknown subscription: " + str(req, "subscrId"));
        }
        return subscription;
    }

    private static String part(JsonObject req) {
        for (String part : PARTS) {
            if (req.has(part) && req.get(part).isJsonObject()) {
                return part;
            }
        }
        return null;
    }

    /** The watched connection (or journey, as a connection of one leg) on the first service day ahead, or null. */
    private Connection current(JsonObject subscription) {
        Connection watched;
        JsonObject part;
        if (subscription.has("conSubscr")) {
            part = subscription.getAsJsonObject("conSubscr");
            watched = timetable.reconstruct(str(part, "ctxRecon"));
        } else if (subscription.has("jnySubscr")) {
            part = subscription.getAsJsonObject("jnySubscr");
            Trip trip = timetable.trip(str(part, "jid"));
            int from = stopOn(trip, part, "dLoc", 0), to = stopOn(trip, part, "aLoc", trip.size() - 1);
            watched = timetable.reconstruct("J," + trip.jid() + "," + from + "," + Math.max(to, from + 1));
        } else {
            return null;
        }
        JsonObject days = part.has("serviceDays") ? part.getAsJsonObject("serviceDays") : new JsonObject();
        LocalDateTime now = LocalDateTime.now();
        LocalDate begin = str(days, "beginDate") != null ? date(str(days, "beginDate")) : now.toLocalDate();
        LocalDate last = str(days, "endDate") != null ? date(str(days, "endDate")) : now.toLocalDate().plusDays(366);
        String selected = str(days, "selectedDays");
        for (LocalDate day = now.toLocalDate().minusDays(1); watched != null && !day.isAfter(last); day = day.plusDays(1)) {
            int index = (int) ChronoUnit.DAYS.between(begin, day);
            Connection run = timetable.shifted(watched, day);
            boolean runs = index >= 0 && (selected == null || (index < selected.length() && selected.charAt(index) == '1'));
            if (runs && run != null && !run.base.atStartOfDay().plusMinutes(run.arr()).isBefore(now)) {
                return run;
            }
        }
        return null;
    }

    private int stopOn(Trip trip, JsonObject part, String key, int otherwise) {
        try {
            int i = trip.indexOf(resolve(part.getAsJsonObject(key)).stop);
            return i >= 0 ? i : otherwise;
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    /** The messages on a run: each delay that reaches minDeviationInterval (DELAY) and each notice (MESSAGE). */
    private void messages(Connection run, JsonObject part, JsonArray msgL) {
        JsonArray flags = array(part, "monitorFlags");
        boolean delays = flags.size() == 0 || flags.toString().contains("DELAY");
        boolean notices = flags.size() == 0 || flags.toString().contains("MESSAGE");
        JsonObject hysteresis = part.has("hysteresis") ? part.getAsJsonObject("hysteresis") : new JsonObject();
        int least = Math.max(1, hysteresis.has("minDeviationInterval") ? hysteresis.get("minDeviationInterval").getAsInt() : 1);
        for (Leg leg : run.legs) {
            if (leg.trip == null) {
                continue;
            }
            LocalDate day = run.base.plusDays(Math.floorDiv(leg.dep, 1440));
            int late = leg.trip.delay(leg.from, timetable), lateArriving = leg.trip.delay(leg.to, timetable);
            String what = leg.trip.line.name + " to " + leg.trip.direction();
            if (delays && Math.max(late, lateArriving) >= least) {
                boolean departing = late >= least;
                int i = departing ? leg.from : leg.to;
                int planned = leg.trip.time(i, run.base);
                msgL.add(pushMessage(what + ": " + Math.max(late, lateArriving) + " min late, " + (departing ? "departs " : "arrives at ")
                        + leg.trip.stop(i).name + " at " + clock(planned + (departing ? late : lateArriving)) + " instead of " + clock(planned) + ".",
                        day, leg.dep));
            }
            Notice notice = leg.trip.notice(timetable);
            if (notices && notice != null) {
                msgL.add(pushMessage(what + ": " + notice.head + ". " + notice.text, day, leg.dep));
            }
        }
    }

    private static JsonObject pushMessage(String text, LocalDate day, int minutes) {
        JsonObject json = new JsonObject();
        json.addProperty("txt", text);
        json.addProperty("date", Timetable.DAY.format(day));
        json.addProperty("time", String.format(Locale.ROOT, "%02d%02d00", Math.floorMod(minutes, 1440) / 60, Math.floorMod(minutes, 1440) % 60));
        return json;
    }

    // ---- values

    private static String str(JsonObject json, String key) {
        return json != null && json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : null;
    }

    private static JsonArray array(JsonObject json, String key) {
        return json.has(key) && json.get(key).isJsonArray() ? json.getAsJsonArray(key) : new JsonArray();
    }

    private static JsonObject first(JsonObject req, String key) {
        JsonArray list = array(req, key);
        return list.size() > 0 && list.get(0).isJsonObject() ? list.get(0).getAsJsonObject() : null;
    }

    /** The allowed product class bits of the PROD filters: a bit string, least significant bit first, or a number. */
    private static int products(JsonObject req) {
        int mask = -1;
        for (JsonElement filter : array(req, "jnyFltrL")) {
            String value = str(filter.getAsJsonObject(), "value");
            if ("PROD".equals(str(filter.getAsJsonObject(), "type")) && value != null) {
                mask &= value.matches("[01]+") ? Integer.parseInt(new StringBuilder(value).reverse().toString(), 2) : Integer.parseInt(value);
            }
        }
        return mask;
    }

    private static LocalDate date(String text) {
        try {
            return text == null ? LocalDate.now() : LocalDate.parse(text, Timetable.DAY);
        } catch (DateTimeParseException e) {
            throw new Failure("DATE_TIME", "Not a date: " + text);
        }
    }

    private static int time(String text) {
        if (text == null) {
            LocalDateTime now = LocalDateTime.now();
            return now.getHour() * 60 + now.getMinute();
        }
        if (!text.matches("\\d{6}")) {
            throw new Failure("DATE_TIME", "Not a time: " + text);
        }
        return Integer.parseInt(text.substring(0, 2)) * 60 + Integer.parseInt(text.substring(2, 4));
    }

    /** Minutes as HCI writes a time: HHMMSS, with the days before it (DD) from the second day on. */
    static String time(int minutes) {
        int days = Math.floorDiv(minutes, 1440), rest = Math.floorMod(minutes, 1440);
        return (days > 0 ? String.format(Locale.ROOT, "%02d", days) : "") + String.format(Locale.ROOT, "%02d%02d00", rest / 60, rest % 60);
    }

    private static String clock(int minutes) {
        return String.format(Locale.ROOT, "%02d:%02d", Math.floorMod(minutes, 1440) / 60, Math.floorMod(minutes, 1440) % 60);
    }
}
