/*
 * Builds StationBoard requests with StationBoardRequestBuilder from a JourneyRequest query string
 * and an optional date-time, serialises them with HciClient.toJson and checks the one service
 * frame. The first test sets arrivals, a direction and products, and checks what stays out by
 * default. The second sets departures, a duration, a real-time mode and equivalent stations, with
 * no date-time.
 */
package de.talnolor.hci.requests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.talnolor.app.AppSettings;
import de.talnolor.data.DateTime;
import de.talnolor.data.request.stationtable.JourneyRequest;
import de.talnolor.push.hci.HciClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StationBoardRequestBuilderTest {

    /**
     * These location data strings are put into the request's query string through encode.
     */
    private static final String STATION = "A=1@O=Main Station@X=13369548@Y=52525589@L=8011160@";
    private static final String DIRECTION = "A=1@O=Airport@L=8089110@";

    private StationBoardRequestBuilder builder;
    private HciClient client;

    @Before
    public void setUp() {
        AppSettings.init(RuntimeEnvironment.getApplication());
        builder = new StationBoardRequestBuilder("app-aid", "1.1", null, null, null);
        client = new HciClient(RuntimeEnvironment.getApplication());
    }

    /**
     * Percent-encodes @ and = so that each data string sits inside one key=value pair; the builder
     * must give the decoded data back, as the lid assertions show.
     */
    private static String encode(String locationData) {
        return locationData.replace("@", "%40").replace("=", "%3D");
    }

    /**
     * Also asserts, for every request, a single frame of method StationBoard.
     */
    private JsonObject frame(JourneyRequest request, DateTime dateTime) {
        JsonObject json = JsonParser.parseString(client.toJson(builder.buildStationBoardRequest(request, dateTime))).getAsJsonObject();
        assertEquals(1, json.getAsJsonArray("svcReqL").size());
        JsonObject frame = json.getAsJsonArray("svcReqL").get(0).getAsJsonObject();
        assertEquals("StationBoard", frame.get("meth").getAsString());
        return frame;
    }

    @Test
    public void boardCarriesItsParameters() {
        // dep=0 asks for arrivals, dir gives a direction station and P gives the products.
        JourneyRequest request = new JourneyRequest("S=" + encode(STATION) + "&dep=0&dir=" + encode(DIRECTION) + "&P=1100");

        JsonObject frame = frame(request, DateTime.parse("2026-12-16T08:05"));
        JsonObject req = frame.getAsJsonObject("req");
        assertEquals("ARR", req.get("type").getAsString());
        assertEquals("20261216", req.get("date").getAsString());
        // 08:05 on 2026-12-16 becomes date 20261216 and time 080500.
        assertEquals("080500", req.get("time").getAsString());
        assertEquals(STATION, req.getAsJsonObject("stbLoc").get("lid").getAsString());
        // The name comes from the station's data string.
        assertEquals("Main Station", req.getAsJsonObject("stbLoc").get("name").getAsString());
        assertEquals(DIRECTION, req.getAsJsonObject("dirLoc").get("lid").getAsString());
        JsonObject filter = req.getAsJsonArray("jnyFltrL").get(0).getAsJsonObject();
        assertEquals("PROD", filter.get("type").getAsString());
        assertEquals("BIT", filter.get("mode").getAsString());
        assertEquals("1100", filter.get("value").getAsString());
        // no duration in the settings or the request, no equivalence filter
        assertFalse(req.has("dur"));
        assertFalse(req.has("maxJny"));
        assertFalse(req.has("stbFltrEquiv"));
        // Without rt, the real-time mode is left to the server.
        assertEquals("SERVER_DEFAULT", frame.getAsJsonObject("cfg").get("rtMode").getAsString());
    }

    @Test
    public void requestDurationAndOptionsOverrideDefaults() {
        JourneyRequest request = new JourneyRequest("S=" + encode(STATION) + "&dep=1&dur=45&rt=NO_REALTIME&eq=1");

        // There is no date-time, so the frame carries neither date nor time.
        JsonObject frame = frame(request, null);
        JsonObject req = frame.getAsJsonObject("req");
        assertEquals("DEP", req.get("type").getAsString());
        assertFalse(req.has("date"));
        assertFalse(req.has("time"));
        // dur=45 from the request is sent as dur 45.
        assertEquals(45, req.get("dur").getAsInt());
        // eq=1 turns into stbFltrEquiv true.
        assertTrue(req.get("stbFltrEquiv").getAsBoolean());
        // Without P the filter list is still sent, but empty.
        assertEquals(0, req.getAsJsonArray("jnyFltrL").size());
        // rt=NO_REALTIME maps to rtMode OFF.
        assertEquals("OFF", frame.getAsJsonObject("cfg").get("rtMode").getAsString());
    }
}
