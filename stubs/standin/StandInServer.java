// Stand-in for the servers that the app talks to (timetable, news feeds and files, and whatever else the
// settings name at 127.0.0.1:8080): one small HTTP server on this machine. Each service of it answers
// one path and says at its top what it stands in for. The README's start command starts it before the
// app; `main` runs it on its own.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class StandInServer implements AutoCloseable {

    /** The port that the shipped settings name for every server. */
    public static final int PORT = 8080;

    private final HttpServer server;

    /** The timetable server, for tests that add a server message to the subscriptions it keeps. */
    public final TimetableService timetable;

    /** The files and feeds under /rss/ and the pages under /url/ and /ticketing/. */
    public final FileService files = new FileService();

    /** Starts the stand-ins on the given port of this machine (0: any free port). */
    public StandInServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        // each service: serve("/path", handler);
        Timetable data = Timetable.load("timetable.txt");
        timetable = new TimetableService(data);
        serve("/hci", timetable);
        serve("/poi", new PoiService(data));
        serve("/plans", new PlanService(data));
        serve("/rss/", files);
        serve("/url/", files);
        serve("/ticketing/", files);
        serve("/ticketing/web/shop/order", new WebShop(data));
        serve("/ticket/", new TicketServer());
        serve("/cloud", new SignInService());
        serve("/weather", new WeatherService());
        server.start();
    }

    /** Answers the requests under the path with the handler. */
    public StandInServer serve(String path, HttpHandler handler) {
        server.createContext(path, handler);
        return this;
    }

    /** The request's query parameters, decoded. */
    static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    @Override
    public void close() {
        server.stop(0);
        ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        System.out.println("stand-in servers on 127.0.0.1:" + server.getPort());
    }
}
