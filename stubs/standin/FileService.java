// Stand-in for the web server of the files that the settings name at 127.0.0.1:8080 (the news feed of RSS_FEEDS
// and its image, the pages under url/ and the web ticket shop's under ticketing/): answers a path with the file of that name beside this class (NAME.html, else
// NAME.xml, for a NAME without extension). In text files
// the shipped address 127.0.0.1:8080 becomes the address the request came to, so links lead back here.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;

public class FileService implements HttpHandler {

    private final Map<String, String> published = new ConcurrentHashMap<>();

    /** Puts an entry (an RSS item element) at the top of the feed NAME from now on, as its newsroom would. */
    public void publish(String feed, String item) {
        published.merge(feed + ".xml", item, (old, added) -> added + old);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(1);
        name += name.substring(name.lastIndexOf('/') + 1).contains(".") ? "" : FileService.class.getResource(name + ".html") != null ? ".html" : ".xml";
        InputStream in = name.contains("..") ? null : FileService.class.getResourceAsStream(name);
        if (in == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] data;
        try (InputStream file = in) {
            data = file.readAllBytes();
        }
        boolean text = name.endsWith(".xml");
        if (text) {
            String host = exchange.getRequestHeaders().getFirst("Host");
            String feed = new String(data, StandardCharsets.UTF_8).replaceFirst("<item>", Matcher.quoteReplacement(published.getOrDefault(name, "")) + "<item>");
            data = feed.replace("127.0.0.1:" + StandInServer.PORT, host != null ? host : "127.0.0.1:" + StandInServer.PORT)
                    .getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().add("Content-Type", text ? "application/rss+xml; charset=utf-8" : name.endsWith(".html") ? "text/html; charset=utf-8" : name.endsWith(".png") ? "image/png" : "application/octet-stream");
        exchange.sendResponseHeaders(200, data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }
}
