// Stand-in for the POI server that the app asks at URL_POI_SERVER + URL_POI_DOCUMENT (PoiSearch): the stops of the
// Timetable around a point (x, y; at most WALK_MAX_METRES away) or inside a box (minx..maxy), nearest first, as the
// location server's XML (<Location name=".." data=".."/>). Parameters as the settings name them: maxNo (the last
// one counts), type (1: stations; the timetable knows no other places), class (product class bits a line of the
// stop must have).
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import standin.Timetable.Stop;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class PoiService implements HttpHandler {

    private final Timetable timetable;

    public PoiService(Timetable timetable) {
        this.timetable = timetable;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = StandInServer.query(exchange);
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><LocationList>");
        try {
            boolean box = query.containsKey("minx");
            int x = box ? (num(query, "minx") + num(query, "maxx")) / 2 : num(query, "x");
            int y = box ? (num(query, "miny") + num(query, "maxy")) / 2 : num(query, "y");
            int max = query.containsKey("maxNo") ? num(query, "maxNo") : 30;
            int products = query.containsKey("class") ? num(query, "class") : -1;
            for (Stop stop : "1".equals(query.get("type")) ? timetable.nearest(x, y) : new java.util.ArrayList<Stop>()) {
                boolean near = box ? stop.x >= num(query, "minx") && stop.x <= num(query, "maxx") && stop.y >= num(query, "miny") && stop.y <= num(query, "maxy")
                        : Timetable.metres(x, y, stop.x, stop.y) <= Timetable.WALK_MAX_METRES;
                if (near && (timetable.classes(stop) & products) != 0 && max-- > 0) {
                    xml.append("<Location name=\"").append(stop.name).append("\" data=\"A=1@O=").append(stop.name).append("@X=").append(stop.x)
                            .append("@Y=").append(stop.y).append("@L=").append(stop.id).append("@\"/>");
                }
            }
        } catch (NumberFormatException e) {
            xml.append("<Err code=\"PARAMETER\" text=\"Give a position (x, y) or a box (minx, maxx, miny, maxy).\"/>");
        }
        byte[] out = xml.append("</LocationList>").toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/xml; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(out);
        }
    }

    private static int num(Map<String, String> query, String key) {
        return Integer.parseInt(String.valueOf(query.get(key)));
    }
}
