// Stand-in for the weather service that the connection details ask at WEATHER_URL (WeatherThread): the forecast
// at a point (lat, lon in degrees) and time (seconds since 1970) as a JSON object. It is worked out from a plain
// climate model, not looked up: the yearly mean falls with the latitude, the seasons swing around it (coldest in
// mid-January north of the equator, mid-July south of it), the day swings 4 °C around that (warmest at 15:00 local
// solar time); the dew point is the day's lowest temperature, and the relative humidity follows from it (Magnus).
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.Locale;
import java.util.Map;

public class WeatherService implements HttpHandler {

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = StandInServer.query(exchange);
        int status = 200;
        String json;
        try {
            double lat = Double.parseDouble(query.get("lat"));
            double lon = Double.parseDouble(query.get("lon"));
            ZonedDateTime utc = Instant.ofEpochSecond(Long.parseLong(query.get("time"))).atZone(ZoneOffset.UTC);
            double solarHour = utc.getHour() + utc.getMinute() / 60.0 + lon / 15;
            double mean = 32 - 0.45 * Math.abs(lat);
            double season = -0.2 * Math.abs(lat) * Math.cos(2 * Math.PI * (utc.getDayOfYear() - 15) / 365.0) * Math.signum(lat);
            double temperature = mean + season + 4 * Math.cos(2 * Math.PI * (solarHour - 15) / 24);
            double dewPoint = mean + season - 4;
            double humidity = 100 * Math.exp(17.625 * dewPoint / (243.04 + dewPoint)) / Math.exp(17.625 * temperature / (243.04 + temperature));
            json = String.format(Locale.ROOT, "{\"temperature\":\"%.1f\",\"humidity\":\"%.0f\"}", temperature, humidity);
        } catch (RuntimeException e) {
            status = 400;
            json = "{\"error\":\"Give lat, lon and time.\"}";
        }
        byte[] out = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(out);
        }
    }
}
