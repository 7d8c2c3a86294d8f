// Stand-in for the server of the web ticket shop (TICKETING_WEB_SHOP_URL; FileService serves its pages,
// ticketing/web/shop/url.html and the settings' ticketing/web/setting/url.html): /ticketing/web/shop/order takes
// the order of the shop page (the app's shop context: zones and fare, the trip, the name on tickets), priced from the
// timetable's fares, and answers it in JSON. It sells nothing: a purchase is answered unpaid unless a test has called
// TicketServer.setPaid(true); then the answer is the ticket as the app's bridge takes it (fetchTicket), whose url (the
// order with the ticket's id) answers the ticket's page.
package standin;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.Map;

public class WebShop implements HttpHandler {

    private final Timetable timetable;
    private int sold;

    WebShop(Timetable timetable) {
        this.timetable = timetable;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> order = StandInServer.query(exchange);
        String fare = order.getOrDefault("fare", "");
        String zones = order.getOrDefault("zones", "");
        Long cents = null;
        for (Object[] known : timetable.fares(zones.split(",").length)) {
            cents = fare.equals(known[0]) ? (Long) known[1] : cents;
        }
        String price = cents == null ? null : String.format(Locale.ROOT, "%.2f EUR", cents / 100.0);
        String answer;
        if (cents == null || zones.isEmpty()) {
            answer = null;
        } else if (order.containsKey("id")) {
            answer = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body><h1>" + TicketServer.escape(fare) + "</h1><p>Zones "
                    + TicketServer.escape(zones) + "</p><p>" + price + "</p><p>" + TicketServer.escape(order.getOrDefault("name", "")) + "</p><p>Valid until "
                    + TicketServer.escape(order.getOrDefault("until", "")) + "</p><p>" + TicketServer.escape(order.get("id")) + "</p></body></html>";
        } else {
            JsonObject json = new JsonObject();
            if (!TicketServer.paid) {
                json.addProperty("message", "Not paid: the purchase of " + fare + " (" + price + ") was not completed, no ticket was sold.");
            } else {
                LocalDateTime now = LocalDateTime.now().withNano(0);
                String until = (fare.startsWith("Day") ? now.toLocalDate().plusDays(1).atStartOfDay() : now.plusMinutes(90)).toString();
                String id = "W" + now.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + (++sold);
                String url = "http://" + exchange.getRequestHeaders().getFirst("Host") + exchange.getRequestURI().getPath() + "?"
                        + exchange.getRequestURI().getRawQuery() + "&id=" + id + "&until=" + until;
                json.addProperty("url", url);
                // where the app opens a ticket that failed to load, the status it got in place of TICKETING_WEB_ERROR_STATUS
                json.addProperty("subtitle", url + "&status={status}");
                json.addProperty("id", id);
                json.addProperty("caption", fare);
                json.addProperty("ref", order.getOrDefault("trip", ""));
                json.addProperty("desc", price);
                json.addProperty("from", now.toString());
                json.addProperty("until", until);
                json.addProperty("purchased", now.toString());
            }
            answer = json.toString();
        }
        byte[] data = answer == null ? new byte[0] : answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", order.containsKey("id") ? "text/html; charset=utf-8" : "application/json");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : data.length);
        exchange.getResponseBody().write(data);
        exchange.close();
    }
}
