/*
 * Builds HCI requests with ConnectionRequestBuilder from ConnectionRequest objects, serialises
 * them with HciClient.toJson, parses the text back and checks the fields of the single service
 * frame. Every request must carry the version and aid given to the builder; firstFrame checks both
 * and returns the frame. The tests cover a trip search by arrival with a product filter, a copied
 * live search from coordinates, and a reconstruction request built from a key.
 */
package de.talnolor.hci.requests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.talnolor.app.AppSettings;
import de.talnolor.data.DateTime;
import de.talnolor.data.Location;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.push.hci.HciClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConnectionRequestBuilderTest {

    private ConnectionRequestBuilder builder;
    private HciClient client;

    @Before
    public void setUp() {
        AppSettings.init(RuntimeEnvironment.getApplication());
        // Aid app-aid and version 1.1 are what firstFrame expects in auth.aid and ver.
        builder = new ConnectionRequestBuilder("app-aid", "1.1", null, null, null);
        client = new HciClient(RuntimeEnvironment.getApplication());
    }

    private JsonObject firstFrame(ConnectionRequest request) {
        // Going through the JSON text checks what would actually be sent, not the request objects.
        JsonObject json = JsonParser.parseString(client.toJson(builder.buildRequest(request))).getAsJsonObject();
        assertEquals("1.1", json.get("ver").getAsString());
        assertEquals("app-aid", json.getAsJsonObject("auth").get("aid").getAsString());
        assertEquals(1, json.getAsJsonArray("svcReqL").size());
        return json.getAsJsonArray("svcReqL").get(0).getAsJsonObject();
    }

    @Test
    public void connectionSearchCarriesItsParameters() {
        // This location is given only by its data string.
        Location start = new Location(null, "A=1@O=Main Station@X=13369548@Y=52525589@L=8011160@");
        Location target = new Location("Airport");
        target.setType(Location.TYPE_ADDRESS);
        DateTime when = DateTime.parse("2026-12-16T14:30");
        ConnectionRequest request = new ConnectionRequest(start, target, when);
        request.setDeparture(false);
        request.setProducts("1010");

        JsonObject frame = firstFrame(request);
        assertEquals("TripSearch", frame.get("meth").getAsString());
        JsonObject req = frame.getAsJsonObject("req");
        JsonObject dep = req.getAsJsonArray("depLocL").get(0).getAsJsonObject();
        assertEquals("Main Station", dep.get("name").getAsString());
        // The name and station type S are taken from the data string, which is also sent unchanged
        // as lid.
        assertEquals("S", dep.get("type").getAsString());
        assertEquals(start.getData(), dep.get("lid").getAsString());
        JsonObject arr = req.getAsJsonArray("arrLocL").get(0).getAsJsonObject();
        assertEquals("Airport", arr.get("name").getAsString());
        // A location marked TYPE_ADDRESS is sent with type A and its plain name.
        assertEquals("A", arr.get("type").getAsString());
        assertEquals("20261216", req.get("outDate").getAsString());
        // 2026-12-16T14:30 is split into outDate 20261216 and outTime 143000.
        assertEquals("143000", req.get("outTime").getAsString());
        // setDeparture(false) turns into outFrwd false.
        assertFalse(req.get("outFrwd").getAsBoolean());
        JsonObject filter = req.getAsJsonArray("jnyFltrL").get(0).getAsJsonObject();
        assertEquals("PROD", filter.get("type").getAsString());
        assertEquals("BIT", filter.get("mode").getAsString());
        // The product string goes unchanged into a PROD filter in BIT mode.
        assertEquals("1010", filter.get("value").getAsString());
    }

    @Test
    public void aCopiedLiveSearchStaysLiveAndAPositionGoesWithItsCoordinates() {
        // The start is a position at coordinates 9973000 and 50993500, and no date is given.
        ConnectionRequest live = new ConnectionRequest(new Location("Current position", 9973000, 50993500), new Location("Airport"), null);
        live.setLiveSearch(true);

        // The copy constructor must keep the liveSearch flag.
        JsonObject req = firstFrame(new ConnectionRequest(live)).getAsJsonObject("req");
        assertTrue(req.get("liveSearch").getAsBoolean());
        // A position is sent with its coordinates as crd x and y.
        assertEquals("{\"x\":9973000,\"y\":50993500}", req.getAsJsonArray("depLocL").get(0).getAsJsonObject().get("crd").toString());
    }

    @Test
    public void requestFromReconstructionKeyRebuildsThatConnection() {
        // The reconstruction key is passed through whole as ctxRecon.
        JsonObject frame = firstFrame(ConnectionRequest.fromReconstructionKey("T$A=1@L=8011160@$A=2@O=Airport@$202612161430$"));
        assertEquals("Reconstruction", frame.get("meth").getAsString());
        assertEquals("T$A=1@L=8011160@$A=2@O=Airport@$202612161430$", frame.getAsJsonObject("req").get("ctxRecon").getAsString());
        // A reconstruction request names no departure location list.
        assertFalse(frame.getAsJsonObject("req").has("depLocL"));
    }
}
