// Stand-in for the ticket server of the ticket dialogs (settings webservice.endpoint.url, webservice.dialog.url,
// TICKET_CONFIG_LOG_URL): answers the SOAP requests that the dialog scripts send (/ws/price, /ws/buy, /ws/update)
// with prices computed from the request, serves the dialog file built from ticket_dialog.txt (/dialog/<id>.dat)
// and takes the log entries (/log). It sells nothing: a purchase is answered unpaid unless a test has called
// setPaid(true); then the answer carries the ticket and its favourite.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;

/**
 * The dialog file is rebuilt from ticket_dialog.txt on every dialog request and every SOAP call,
 * and its version id is read from the file's first 200 bytes. A SOAP operation's fields are taken
 * by regex from the attributes of the element named after the path, with no XML parser or schema
 * check.
 */
public class TicketServer implements HttpHandler {

    private static final Pattern ATTRIBUTE = Pattern.compile("(\\w+)=\"([^\"]*)\"");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static volatile boolean paid;
    private static int sold;

    /** Only a test calls this: purchases (the web shop's too) are paid from then on (false: unpaid again). */
    public static void setPaid(boolean value) {
        paid = value;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] request = exchange.getRequestBody().readAllBytes();
        byte[] answer;
        if (path.startsWith("/ticket/dialog/")) {
            byte[] dialog = dialog();
            answer = path.equals("/ticket/dialog/" + version(dialog) + ".dat") ? dialog : null;
        } else if (path.equals("/ticket/log")) {
            System.out.println("ticket log: " + new String(request, StandardCharsets.UTF_8));
            answer = new byte[0];
        } else if (path.startsWith("/ticket/ws/")) {
            answer = envelope(answer(path.substring("/ticket/ws/".length()), new String(request, StandardCharsets.UTF_8)));
        } else {
            answer = null;
        }
        // An empty log answer is sent with length -1, meaning no body, so it is a 200 with nothing
        // written.
        exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null || answer.length == 0 ? -1 : answer.length);
        if (answer != null && answer.length > 0) {
            exchange.getResponseBody().write(answer);
        }
        exchange.close();
    }

    /** The SOAP body's answer to the operation: a return element, or a fault. */
    private static String answer(String operation, String request) throws IOException {
        Map<String, String> order = new HashMap<>();
        Matcher call = Pattern.compile("<" + Pattern.quote(operation) + "\\b([^>]*)>").matcher(request);
        if (call.find()) {
            for (Matcher m = ATTRIBUTE.matcher(call.group(1)); m.find(); ) {
                order.put(m.group(1), unescape(m.group(2)));
            }
        }
        LocalDateTime now = LocalDateTime.now();
        String update = "<update servertime=\"" + now.format(TIME) + "\" lastservercheckdate=\"" + now.format(TIME) + "\">"
                + "<dlgupdate id=\"" + version(dialog()) + "\"/>";
        if (operation.equals("update")) {
            return "<return>" + update + "</update></return>";
        }
        String product = order.getOrDefault("product", "");
        int persons;
        try {
            persons = Integer.parseInt(order.getOrDefault("persons", ""));
        } catch (NumberFormatException e) {
            persons = 0;
        }
        String from = order.getOrDefault("from", "").trim();
        String to = order.getOrDefault("to", "").trim();
        if (!product.equals("single") && !product.equals("day") || persons < 1) {
            return fault("Unknown ticket request.");
        }
        if (from.isEmpty() || to.isEmpty() || from.equalsIgnoreCase(to)) {
            return fault("Please enter two different places as start and destination.");
        }
        String title = (product.equals("day") ? "Day ticket" : "Single ticket") + (persons > 1 ? ", " + persons + " travellers" : "");
        String route = from + " – " + to;
        // The price is a flat rate per traveller that ignores the places: 3 travellers on a day
        // ticket give 3 × 6.80 = 20.40.
        String price = String.format(Locale.ROOT, "%.2f", persons * (product.equals("day") ? 6.80 : 2.40));
        String values = value("title", title) + value("route", route) + value("price", price) + value("currency", "EUR");
        if (operation.equals("price")) {
            return "<return>" + update + "</update>" + values + "</return>";
        }
        if (!paid) {
            return "<return>" + update + "</update>" + values + value("status", "unpaid") + value("message", "Not paid: the purchase of "
                    + title + " (" + price + " EUR) was not completed, no ticket was sold.") + "</return>";
        }
        // A ticket id is the current time to the second followed by a counter held only in memory,
        // so the counter starts over when the server restarts.
        String id = "T" + now.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + (++sold);
        // A day ticket runs to the next midnight, and a single ticket runs 90 minutes from
        // purchase.
        LocalDateTime until = product.equals("day") ? now.toLocalDate().plusDays(1).atStartOfDay() : now.plusMinutes(90);
        // The textview's HTML travels as element text, so the whole block is escaped. Title and
        // route inside it were already escaped once as HTML, so they end up escaped twice.
        String ticket = "<ticketdata sort=\"" + now.format(TIME) + "\" validfrom=\"" + now.format(TIME) + "\" validuntil=\""
                + until.format(TIME) + "\" activetimebuffer=\"0\">" + value("mainline", title) + value("subline", route)
                + value("infoline", price + " EUR") + "<textview label=\"Ticket\">" + escape("<h2>" + escape(title) + "</h2><p>"
                + escape(route) + "</p><p>Valid until " + until.format(TIME) + "</p><p>" + id + "</p>") + "</textview></ticketdata>"
                + "<favdata code=\"" + escape(product + "/" + persons + "/" + from + "/" + to) + "\">" + value("mainline", title)
                + value("subline", route) + value("textview", title + " from " + from + " to " + to) + "<intdata>" + value("product", product)
                + value("persons", String.valueOf(persons)) + value("from", from) + value("to", to) + "</intdata></favdata>";
        return "<return>" + update + "<ticketupdate><ticket id=\"" + id + "\">" + ticket + "</ticket></ticketupdate></update>" + values
                + value("status", "paid") + value("ticketid", id) + "</return>";
    }

    private static byte[] envelope(String body) {
        return ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<soap:Body>" + body + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
    }

    private static String fault(String message) {
        return "<soap:Fault><faultcode>soap:Client</faultcode>" + value("faultstring", message) + "</soap:Fault>";
    }

    private static String value(String name, String text) {
        return "<" + name + ">" + escape(text) + "</" + name + ">";
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String unescape(String text) {
        return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&");
    }

    private static String version(byte[] dialog) {
        Matcher m = Pattern.compile("versionid: *(\\S+)").matcher(new String(dialog, 0, Math.min(dialog.length, 200), StandardCharsets.ISO_8859_1));
        return m.find() ? m.group(1) : "";
    }

    /**
     * The dialog file as the app reads it (res/raw/dialog_en.dat is made the same way): the header lines of
     * ticket_dialog.txt and one "name: offset length" line per section, CRLF each, a blank line, then each
     * section ("== name" and its script) gzipped.
     */
    static byte[] dialog() throws IOException {
        String source;
        try (InputStream in = StandInServer.class.getResourceAsStream("ticket_dialog.txt")) {
            source = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        String[] parts = source.split("\n== ");
        StringBuilder header = new StringBuilder(parts[0].trim().replace("\n", "\r\n"));
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (int i = 1; i < parts.length; i++) {
            int end = parts[i].indexOf('\n');
            ByteArrayOutputStream section = new ByteArrayOutputStream();
            try (GZIPOutputStream gzip = new GZIPOutputStream(section)) {
                gzip.write(parts[i].substring(end + 1).trim().getBytes(StandardCharsets.UTF_8));
            }
            header.append("\r\n").append(parts[i].substring(0, end).trim()).append(": ").append(body.size()).append(' ').append(section.size());
            section.writeTo(body);
        }
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        file.write(header.append("\r\n\r\n").toString().getBytes(StandardCharsets.UTF_8));
        body.writeTo(file);
        return file.toByteArray();
    }
}
