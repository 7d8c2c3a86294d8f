// Stand-in timetable for the stand-in timetable server (TimetableService): the stops, lines, runs, the delay
// and notice on one trip, remarks and fares of timetable.txt beside it (the file says its format). Every line
// runs every day in both directions. Times are minutes counted from midnight of a base day.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

public final class Timetable {

    /** Minutes needed to change between two trips at one stop. */
    static final int CHANGE_MINUTES = 2;
    /** Metres walked in a minute, and the farthest a position may lie from its nearest stop. */
    static final int WALK_METRES = 80, WALK_MAX_METRES = 2000;
    static final DateTimeFormatter DAY = DateTimeFormatter.BASIC_ISO_DATE;

    public static final class Stop {
        public final String id, zone, name;
        public final int x, y;

        Stop(String id, String zone, int x, int y, String name) {
            this.id = id;
            this.zone = zone;
            this.x = x;
            this.y = y;
            this.name = name;
        }
    }

    public static final class Line {
        public final String id, category, number, name;
        public final int productClass;
        final List<Stop> stops = new ArrayList<>();
        final List<Integer> minutes = new ArrayList<>();
        final List<String[]> platforms = new ArrayList<>();
        int first, last, every;
        String remark;

        Line(String id, int productClass, String category, String number, String name) {
            this.id = id;
            this.productClass = productClass;
            this.category = category;
            this.number = number;
            this.name = name;
        }
    }

    public static final class Notice {
        public final String id, head, text;

        Notice(String id, String head, String text) {
            this.id = id;
            this.head = head;
            this.text = text;
        }
    }

    /** One run of a line on one service day: "out" from the line's first stop, "back" from its last. */
    public static final class Trip {
        public final Line line;
        public final boolean back;
        public final LocalDate date;
        /** Departure from the trip's first stop, minutes from the date's midnight. */
        public final int start;

        Trip(Line line, boolean back, LocalDate date, int start) {
            this.line = line;
            this.back = back;
            this.date = date;
            this.start = start;
        }

        public int size() {
            return line.stops.size();
        }

        private int at(int i) {
            return back ? size() - 1 - i : i;
        }

        public Stop stop(int i) {
            return line.stops.get(at(i));
        }

        public int indexOf(Stop stop) {
            for (int i = 0; i < size(); i++) {
                if (stop(i) == stop) {
                    return i;
                }
            }
            return -1;
        }

        /** Planned time at the i-th stop, minutes from the trip's date. */
        public int time(int i) {
            int total = line.minutes.get(size() - 1);
            return start + (back ? total - line.minutes.get(at(i)) : line.minutes.get(at(i)));
        }

        /** Minutes late at the i-th stop (0: on time). */
        public int delay(int i, Timetable timetable) {
            Object[] delay = timetable.delays.get(key());
            return delay != null && i >= indexOf((Stop) delay[1]) ? (Integer) delay[0] : 0;
        }

        public Notice notice(Timetable timetable) {
            return timetable.notices.get(key());
        }

        public String platform(int i) {
            String[] platforms = line.platforms.get(at(i));
            return back && platforms.length > 1 ? platforms[1] : platforms[0];
        }

        /** The name of the trip's last stop, where it runs to. */
        public String direction() {
            return stop(size() - 1).name;
        }

        String key() {
            return line.id + "|" + (back ? "back" : "out") + "|" + String.format(Locale.ROOT, "%02d%02d", start / 60, start % 60);
        }

        /** The journey id: line, direction, service day and first departure, e.g. "T3|out|20261216|0732". */
        public String jid() {
            String[] key = key().split("\\|");
            return key[0] + "|" + key[1] + "|" + DAY.format(date) + "|" + key[2];
        }

        /** Minutes from base's midnight to the trip's time at the i-th stop. */
        public int time(int i, LocalDate base) {
            return (int) ChronoUnit.DAYS.between(base, date) * 1440 + time(i);
        }
    }

    /** A place a search starts or ends at: a stop, or a position with the stop nearest to it and the walk there. */
    public static final class Place {
        public final String name;
        public final int x, y, walk;
        public final Stop stop;
        public final boolean isStop;

        Place(Stop stop) {
            this(stop.name, stop.x, stop.y, stop, 0, true);
        }

        Place(String name, int x, int y, Stop stop, int walk, boolean isStop) {
            this.name = name;
            this.x = x;
            this.y = y;
            this.stop = stop;
            this.walk = walk;
            this.isStop = isStop;
        }
    }

    /** A part of a connection: a trip from its stop from to its stop to, or (trip null) a walk. */
    public static final class Leg {
        public final Trip trip;
        public final int from, to;
        public final Place start, end;
        public final int dep, arr;

        Leg(Trip trip, int from, int to, LocalDate base) {
            this(trip, from, to, null, null, trip.time(from, base), trip.time(to, base));
        }

        Leg(Trip trip, int from, int to, Place start, Place end, int dep, int arr) {
            this.trip = trip;
            this.from = from;
            this.to = to;
            this.start = start;
            this.end = end;
            this.dep = dep;
            this.arr = arr;
        }
    }

    /** A connection; its times are minutes from base's midnight. */
    public static final class Connection {
        public final LocalDate base;
        public final List<Leg> legs = new ArrayList<>();

        Connection(LocalDate base) {
            this.base = base;
        }

        public int dep() {
            return legs.get(0).dep;
        }

        public int arr() {
            return legs.get(legs.size() - 1).arr;
        }

        public int changes() {
            int trips = 0;
            for (Leg leg : legs) {
                trips += leg.trip != null ? 1 : 0;
            }
            return Math.max(trips - 1, 0);
        }

        /** The zones of all stops the connection's trips pass. */
        public TreeSet<String> zones() {
            TreeSet<String> zones = new TreeSet<>();
            for (Leg leg : legs) {
                for (int i = leg.from; leg.trip != null && i <= leg.to; i++) {
                    zones.add(leg.trip.stop(i).zone);
                }
            }
            return zones;
        }

        /** What Timetable.reconstruct turns back into this connection. */
        public String key() {
            StringBuilder key = new StringBuilder();
            for (Leg leg : legs) {
                key.append(key.length() > 0 ? ";" : "").append(leg.trip != null
                        ? "J," + leg.trip.jid() + "," + leg.from + "," + leg.to
                        : "W," + place(leg.start) + "," + place(leg.end));
            }
            return key.toString();
        }

        private static String place(Place place) {
            return place.isStop ? place.stop.id : place.x + ":" + place.y + ":" + place.name.replace(',', ' ').replace(';', ' ');
        }
    }

    public final Map<String, Stop> stops = new LinkedHashMap<>();
    public final Map<String, Line> lines = new LinkedHashMap<>();
    final Map<String, Object[]> delays = new HashMap<>();
    final Map<String, Notice> notices = new HashMap<>();
    /** The UIC code of the country that all lines run in. */
    String country = "";
    /** Fares by number of zones: name and price in cents. */
    final Map<Integer, List<Object[]>> fares = new HashMap<>();

    /** Reads the timetable file of this name beside the class. */
    public static Timetable load(String name) throws IOException {
        Timetable timetable = new Timetable();
        try (InputStream in = Timetable.class.getResourceAsStream(name)) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            Line line = null;
            for (String text; (text = reader.readLine()) != null; ) {
                String[] f = text.trim().split("\\s+", 6);
                switch (f[0]) {
                    case "country":
                        timetable.country = f[1];
                        break;
                    case "stop":
                        timetable.stops.put(f[1], new Stop(f[1], f[2], micro(f[3]), micro(f[4]), f[5]));
                        break;
                    case "line":
                        line = new Line(f[1], Integer.parseInt(f[2]), f[3], f[4], f[5]);
                        timetable.lines.put(line.id, line);
                        break;
                    case "runs":
                        line.first = clock(f[1]);
                        line.last = clock(f[2]);
                        line.every = Integer.parseInt(f[3]);
                        break;
                    case "at":
                        line.minutes.add(Integer.parseInt(f[1]));
                        line.stops.add(timetable.stops.get(f[2]));
                        line.platforms.add(f.length > 4 ? new String[] {f[3], f[4]} : new String[] {f[3]});
                        break;
                    case "remark":
                        line.remark = text.trim().substring(7);
                        break;
                    case "delay":
                        timetable.delays.put(f[1] + "|" + f[2] + "|" + f[3].replace(":", ""),
                                new Object[] {Integer.parseInt(f[4]), timetable.stops.get(f[5])});
                        break;
                    case "notice":
                        String[] notice = text.trim().split("\\s+", 5)[4].split("\\|", 2);
                        timetable.notices.put(f[1] + "|" + f[2] + "|" + f[3].replace(":", ""),
                                new Notice("notice" + (timetable.notices.size() + 1), notice[0].trim(), notice[1].trim()));
                        break;
                    case "fare":
                        String[] fare = text.trim().split("\\s+", 4);
                        timetable.fares.computeIfAbsent(Integer.parseInt(fare[1]), k -> new ArrayList<>())
                                .add(new Object[] {fare[3], Math.round(Double.parseDouble(fare[2]) * 100)});
                        break;
                    default:
                        break;
                }
            }
        }
        return timetable;
    }

    private static int micro(String degrees) {
        return (int) Math.round(Double.parseDouble(degrees) * 1e6);
    }

    private static int clock(String time) {
        return Integer.parseInt(time.substring(0, 2)) * 60 + Integer.parseInt(time.substring(3, 5));
    }

    /** The fares of a connection through this many zones (the dearest table for more zones). */
    public List<Object[]> fares(int zones) {
        int most = 0;
        for (int known : fares.keySet()) {
            most = Math.max(most, known);
        }
        List<Object[]> found = fares.get(Math.min(zones, most));
        return found != null ? found : new ArrayList<>();
    }

    /** The product class bits of the lines that serve the stop. */
    public int classes(Stop stop) {
        int classes = 0;
        for (Line line : lines.values()) {
            classes |= line.stops.contains(stop) ? line.productClass : 0;
        }
        return classes;
    }

    /** Every trip that runs on the day. */
    public List<Trip> trips(LocalDate date) {
        List<Trip> trips = new ArrayList<>();
        for (Line line : lines.values()) {
            for (int start = line.first; start <= line.last; start += line.every) {
                trips.add(new Trip(line, false, date, start));
                trips.add(new Trip(line, true, date, start));
            }
        }
        return trips;
    }

    /** The trip of a journey id (Trip.jid), or null. */
    public Trip trip(String jid) {
        String[] part = jid == null ? new String[0] : jid.split("\\|");
        if (part.length != 4 || !lines.containsKey(part[0]) || !part[3].matches("\\d{4}")) {
            return null;
        }
        try {
            Trip trip = new Trip(lines.get(part[0]), "back".equals(part[1]), LocalDate.parse(part[2], DAY), clock(part[3].substring(0, 2) + ":" + part[3].substring(2)));
            Line line = trip.line;
            return trip.start >= line.first && trip.start <= line.last && (trip.start - line.first) % line.every == 0 ? trip : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Metres between two points given in micro degrees. */
    public static double metres(int x1, int y1, int x2, int y2) {
        double dx = (x1 - x2) * Math.cos(Math.toRadians((y1 + y2) / 2e6));
        return Math.sqrt(dx * dx + (double) (y1 - y2) * (y1 - y2)) * 0.11132;
    }

    /** The stops by distance from the point, nearest first. */
    public List<Stop> nearest(int x, int y) {
        List<Stop> sorted = new ArrayList<>(stops.values());
        sorted.sort(Comparator.comparingDouble(s -> metres(x, y, s.x, s.y)));
        return sorted;
    }

    /** A position as a place: the nearest stop and the walk to it, or null when no stop lies within reach. */
    public Place position(String name, int x, int y) {
        Stop stop = nearest(x, y).get(0);
        double metres = metres(x, y, stop.x, stop.y);
        return metres > WALK_MAX_METRES ? null
                : new Place(name, x, y, stop, Math.max(1, (int) Math.ceil(metres / WALK_METRES)), false);
    }

    /** The stops whose names match the text, best first: the whole name, its start, a word's start, any part. */
    public List<Stop> match(String text) {
        String query = text.trim().toLowerCase(Locale.ROOT).replace("?", "");
        List<Stop> found = new ArrayList<>();
        for (int rank = 0; rank < 4 && !query.isEmpty(); rank++) {
            for (Stop stop : stops.values()) {
                String name = stop.name.toLowerCase(Locale.ROOT);
                boolean match = rank == 0 ? name.equals(query) : rank == 1 ? name.startsWith(query)
                        : rank == 2 ? (" " + name).contains(" " + query) : name.contains(query);
                if (match && !found.contains(stop)) {
                    found.add(stop);
                }
            }
        }
        return found;
    }

    /**
     * The connections between the places, direct or with one change, that no other one beats (leaving later and
     * arriving sooner): with forward the first count leaving at or after time, else the last count arriving at or
     * before it, in order of departure. products: allowed product class bits (-1 all).
     */
    public List<Connection> connections(Place from, Place to, LocalDate base, int time, boolean forward, int products, int count) {
        List<Connection> all = new ArrayList<>();
        if (from.stop == to.stop) {
            return all;
        }
        List<Trip> trips = new ArrayList<>();
        for (int day = -1; day <= 1; day++) {
            trips.addAll(trips(base.plusDays(day)));
        }
        for (Trip first : trips) {
            int board = first.indexOf(from.stop);
            if (board < 0 || (first.line.productClass & products) == 0) {
                continue;
            }
            int alight = first.indexOf(to.stop);
            if (alight > board) {
                all.add(connection(base, from, to, new Leg(first, board, alight, base)));
                continue;
            }
            for (int change = board + 1; change < first.size(); change++) {
                Leg firstLeg = new Leg(first, board, change, base);
                Leg next = null;
                for (Trip second : trips) {
                    int at = second.indexOf(first.stop(change));
                    int end = second.indexOf(to.stop);
                    if (second.line != first.line && at >= 0 && end > at && (second.line.productClass & products) != 0
                            && second.time(at, base) >= firstLeg.arr + CHANGE_MINUTES
                            && (next == null || second.time(at, base) < next.dep)) {
                        next = new Leg(second, at, end, base);
                    }
                }
                if (next != null) {
                    all.add(connection(base, from, to, firstLeg, next));
                }
            }
        }
        List<Connection> best = new ArrayList<>();
        for (int i = 0; i < all.size(); i++) {
            Connection c = all.get(i);
            boolean beaten = false;
            for (int j = 0; j < all.size() && !beaten; j++) {
                Connection other = all.get(j);
                boolean asGood = other.dep() >= c.dep() && other.arr() <= c.arr() && other.changes() <= c.changes();
                boolean better = other.dep() > c.dep() || other.arr() < c.arr() || other.changes() < c.changes();
                beaten = asGood && (better || j < i);
            }
            if (!beaten && (forward ? c.dep() >= time : c.arr() <= time)) {
                best.add(c);
            }
        }
        best.sort(Comparator.comparingInt(Connection::dep));
        return forward ? best.subList(0, Math.min(count, best.size())) : best.subList(Math.max(0, best.size() - count), best.size());
    }

    private Connection connection(LocalDate base, Place from, Place to, Leg... trips) {
        Connection connection = new Connection(base);
        Leg first = trips[0], last = trips[trips.length - 1];
        if (!from.isStop) {
            connection.legs.add(new Leg(null, 0, 0, from, new Place(from.stop), first.dep - from.walk, first.dep));
        }
        connection.legs.addAll(List.of(trips));
        if (!to.isStop) {
            connection.legs.add(new Leg(null, 0, 0, new Place(to.stop), to, last.arr, last.arr + to.walk));
        }
        return connection;
    }

    /** The connection of a key (Connection.key), or null when the key names none. */
    public Connection reconstruct(String key) {
        List<Leg> trips = new ArrayList<>();
        Place from = null, to = null;
        try {
            String[] legs = key.split(";");
            for (int i = 0; i < legs.length; i++) {
                String[] f = legs[i].split(",");
                if (f[0].equals("J")) {
                    Trip trip = trip(f[1]);
                    int board = Integer.parseInt(f[2]), alight = Integer.parseInt(f[3]);
                    if (trip == null || board < 0 || alight <= board || alight >= trip.size()) {
                        return null;
                    }
                    trips.add(new Leg(trip, board, alight, trips.isEmpty() ? trip.date : trips.get(0).trip.date));
                } else if (i == 0) {
                    from = place(f[1]);
                } else {
                    to = place(f[2]);
                }
            }
        } catch (RuntimeException e) {
            return null;
        }
        Leg last = trips.isEmpty() ? null : trips.get(trips.size() - 1);
        if (last == null || trips.size() > 2 || (from != null && from.stop != trips.get(0).trip.stop(trips.get(0).from))
                || (to != null && to.stop != last.trip.stop(last.to))) {
            return null;
        }
        return connection(trips.get(0).trip.date, from != null ? from : new Place(trips.get(0).trip.stop(trips.get(0).from)),
                to != null ? to : new Place(last.trip.stop(last.to)), trips.toArray(new Leg[0]));
    }

    /** The connection with its trips on another day (the first trip's service day becomes day), or null. */
    public Connection shifted(Connection connection, LocalDate day) {
        long days = ChronoUnit.DAYS.between(connection.base, day);
        StringBuilder key = new StringBuilder();
        for (String leg : connection.key().split(";")) {
            String[] f = leg.split(",");
            if (f[0].equals("J")) {
                String[] jid = f[1].split("\\|");
                f[1] = jid[0] + "|" + jid[1] + "|" + DAY.format(LocalDate.parse(jid[2], DAY).plusDays(days)) + "|" + jid[3];
            }
            key.append(key.length() > 0 ? ";" : "").append(String.join(",", f));
        }
        return reconstruct(key.toString());
    }

    private Place place(String text) {
        String[] f = text.split(":", 3);
        return f.length == 1 ? new Place(stops.get(f[0])) : position(f[2], Integer.parseInt(f[0]), Integer.parseInt(f[1]));
    }
}
