/*
 * Background thread that asks the service URL in the settings for a forecast at one place and time
 * and fills the fragment's weather labels. The network read happens in run() on this thread; only
 * the label updates are posted to the UI thread.
 */
package de.talnolor.ui.planner.connectiondetails;

import android.net.Uri;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppSettings;

/**
 * Fetches the weather forecast at the start of the connection from the weather service named by the setting
 * WEATHER_URL (a JSON object with temperature, humidity, windSpeed, cloudiness and fog) and shows each value
 * that it holds. Without the setting, or when the service fails, the weather stays hidden.
 */
class WeatherThread extends Thread {

    final ConnectionDetailsFragment fragment;
    private final double lat;
    private final double lon;
    /**
     * Forecast time; it is sent in whole seconds.
     */
    private final Date time;

    WeatherThread(ConnectionDetailsFragment fragment, double lat, double lon, Date time) {
        this.fragment = fragment;
        this.lat = lat;
        this.lon = lon;
        this.time = time;
    }

    @Override
    public void run() {
        String service = AppSettings.getInstance().getString("WEATHER_URL", null);
        if (service == null) {
            return;
        }
        try {
            // Query parameters are appended to whatever the setting holds, e.g. lat 52.5, lon 13.4
            // and a time of 90,500 ms give "lat=52.5&lon=13.4&time=90", because the integer
            // division truncates.
            Uri uri = Uri.parse(service).buildUpon()
                    .appendQueryParameter("lat", String.valueOf(lat))
                    .appendQueryParameter("lon", String.valueOf(lon))
                    .appendQueryParameter("time", String.valueOf(time.getTime() / 1000))
                    .build();
            HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Try-with-resources closes the stream and the finally block disconnects, even when
            // reading fails.
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                // read returns -1 at the end of the stream, which ends the loop.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } finally {
                connection.disconnect();
            }
            // The body is decoded as UTF-8; a body that is not a JSON object throws here and
            // reaches the catch below.
            final JSONObject weather = new JSONObject(out.toString("UTF-8"));
            fragment.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A missing key yields null from optString, which is passed on to
                    // setLabeledText as is.
                    fragment.setLabeledText(fragment.temperatureText, R.string.haf_weather_temp, weather.optString("temperature", null), " °C");
                    fragment.setLabeledText(fragment.humidityText, R.string.haf_weather_humidity, weather.optString("humidity", null), " %");
                    fragment.setLabeledText(fragment.windSpeedText, R.string.haf_weather_windSpeed, weather.optString("windSpeed", null), " km/h");
                    fragment.setLabeledText(fragment.cloudinessText, R.string.haf_weather_cloudiness, weather.optString("cloudiness", null), " %");
                    fragment.setLabeledText(fragment.fogText, R.string.haf_weather_fog, weather.optString("fog", null), " %");
                }
            });
        } catch (Exception e) {
            // no forecast: the weather stays hidden
        }
    }
}
