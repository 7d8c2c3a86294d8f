// Stand-in for the server of the network and fare zone plans (NETWORKMAP_PLANS_URL): /plans lists the plans as JSON
// (name, type as the plan sections filter it, title, url of the tile package), /plans/NAME.zip is the plan's tile
// package, drawn from the Timetable: Web-Mercator tiles z/x/y.png at zoom 13 over the area of the stops, with the
// lines between their stops (network plan), the stops coloured by fare zone (fare zone plan), or, for each notice of the
// timetable, its line marked among the others (construction plan, titled by the notice's head).
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import standin.Timetable.Line;
import standin.Timetable.Stop;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;

/**
 * Each plan is built on request from the whole Timetable, and nothing is cached. The listing adds
 * one construction entry per notice. A zip request renders one image over the pixel box of all
 * stops, padded by 20 px and widened to whole 256-px tiles, then cuts it into PNG tiles named
 * zoom/x/y.
 */
public class PlanService implements HttpHandler {

    static final int ZOOM = 13, TILE = 256;
    private static final String[][] PLANS = {{"network", "networkmap", "Network plan"}, {"zones", "tariffmap", "Fare zones"}};
    private static final Color[] ZONES = {new Color(0x2E7D32), new Color(0x1565C0), new Color(0xC62828)};

    private final Timetable timetable;

    public PlanService(Timetable timetable) {
        this.timetable = timetable;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().replaceFirst("^/plans/?", "");
        byte[] out = null;
        if (name.isEmpty()) {
            StringBuilder list = new StringBuilder("[");
            List<String[]> plans = new ArrayList<>(List.of(PLANS));
            for (Timetable.Notice notice : timetable.notices.values()) {
                plans.add(new String[]{notice.id, "construction", notice.head});
            }
            for (String[] plan : plans) {
                list.append(list.length() > 1 ? "," : "").append("{\"name\":\"").append(plan[0]).append("\",\"type\":\"").append(plan[1])
                        .append("\",\"title\":\"").append(plan[2]).append("\",\"url\":\"plans/").append(plan[0]).append(".zip\"}");
            }
            out = list.append("]").toString().getBytes(StandardCharsets.UTF_8);
        } else if (name.equals("network.zip") || name.equals("zones.zip")) {
            out = tiles(name.startsWith("zones"), null);
        } else {
            for (Map.Entry<String, Timetable.Notice> notice : timetable.notices.entrySet()) {
                if (name.equals(notice.getValue().id + ".zip")) {
                    // The notice key's text before its first '|' names the line to mark. If
                    // several notices share the requested id, the last match in iteration order
                    // wins.
                    out = tiles(false, timetable.lines.get(notice.getKey().split("\\|")[0]));
                }
            }
        }
        exchange.sendResponseHeaders(out == null ? 404 : 200, out == null ? -1 : out.length);
        try (OutputStream body = exchange.getResponseBody()) {
            if (out != null) {
                body.write(out);
            }
        }
    }

    /** Pixel of a point (micro degrees) in the world at ZOOM. */
    static double[] pixel(int x, int y) {
        double size = TILE * Math.pow(2, ZOOM);
        double sin = Math.sin(Math.toRadians(y / 1e6));
        return new double[]{(x / 1e6 + 180) / 360 * size, (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size};
    }

    private byte[] tiles(boolean zones, Line works) throws IOException {
        double minX = Double.MAX_VALUE, minY = Double.MAX_VALUE, maxX = 0, maxY = 0;
        for (Stop stop : timetable.stops.values()) {
            double[] p = pixel(stop.x, stop.y);
            minX = Math.min(minX, p[0]);
            minY = Math.min(minY, p[1]);
            maxX = Math.max(maxX, p[0]);
            maxY = Math.max(maxY, p[1]);
        }
        int tx = (int) (minX - 20) / TILE, ty = (int) (minY - 20) / TILE;
        int width = ((int) (maxX + 20) / TILE - tx + 1) * TILE, height = ((int) (maxY + 20) / TILE - ty + 1) * TILE;
        BufferedImage plan = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = plan.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, width, height);
        g.translate(-tx * TILE, -ty * TILE);
        g.setStroke(new BasicStroke(5));
        for (Line line : timetable.lines.values()) {
            g.setColor(zones || works != null && works != line ? Color.LIGHT_GRAY : works == line ? Color.ORANGE : line.productClass == 4 ? Color.RED : line.productClass == 128 ? Color.BLUE : new Color(0x2E7D32));
            for (int i = 1; i < line.stops.size(); i++) {
                double[] a = pixel(line.stops.get(i - 1).x, line.stops.get(i - 1).y), b = pixel(line.stops.get(i).x, line.stops.get(i).y);
                g.drawLine((int) a[0], (int) a[1], (int) b[0], (int) b[1]);
            }
        }
        for (Stop stop : timetable.stops.values()) {
            double[] p = pixel(stop.x, stop.y);
            int r = zones ? 14 : 6;
            // Zone colours cycle by the first letter of the zone: A is green, B blue, C red, and D
            // green again.
            g.setColor(zones ? ZONES[(stop.zone.charAt(0) - 'A') % ZONES.length] : Color.BLACK);
            g.fillOval((int) p[0] - r, (int) p[1] - r, 2 * r, 2 * r);
        }
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            for (int x = 0; x < width / TILE; x++) {
                for (int y = 0; y < height / TILE; y++) {
                    out.putNextEntry(new ZipEntry(ZOOM + "/" + (tx + x) + "/" + (ty + y) + ".png"));
                    ImageIO.write(plan.getSubimage(x * TILE, y * TILE, TILE, TILE), "png", out);
                    out.closeEntry();
                }
            }
        }
        return zip.toByteArray();
    }
}
