/*
 * Checks the HCI subscription requests that SubscriptionRequestBuilder makes: user creation, a
 * search with details per id, deletion, and creating or updating a monitor for a connection or a
 * region. Each request is serialised with HciClient.toJson and read back as its svcReqL frame
 * array. For a connection, the monitored entry is built from a mapped trip answer, and the test
 * checks how selected weekdays turn into a per-day string counted from the timetable start. For a
 * region, it checks the flags, the sound option and the channel address.
 */
package de.talnolor.hci.requests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.talnolor.app.AppSettings;
import de.talnolor.data.Channel;
import de.talnolor.data.ChannelType;
import de.talnolor.data.LocalChannel;
import de.talnolor.data.MonitoredPushEntry;
import de.talnolor.data.PushEntryBuilder;
import de.talnolor.hci.mappers.ConnectionMapper;
import de.talnolor.hci.model.HCIRequest;
import de.talnolor.hci.model.HCIResult;
import de.talnolor.push.hci.HciClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionRequestBuilderTest {

    private SubscriptionRequestBuilder builder;
    private HciClient client;

    @Before
    public void setUp() {
        AppSettings.init(RuntimeEnvironment.getApplication());
        // The builder gets aid app-aid, version 1.1 and three nulls, as in the other builder
        // tests.
        builder = new SubscriptionRequestBuilder("app-aid", "1.1", null, null, null);
        client = new HciClient(RuntimeEnvironment.getApplication());
    }

    /**
     * Returns the frames of the serialised request, in order.
     */
    private JsonArray frames(HCIRequest request) {
        return JsonParser.parseString(client.toJson(request)).getAsJsonObject().getAsJsonArray("svcReqL");
    }

    @Test
    public void userAndSearchRequests() {
        JsonObject user = frames(builder.createUserRequest("device-1")).get(0).getAsJsonObject();
        assertEquals("SubscrUserCreate", user.get("meth").getAsString());
        JsonObject channel = user.getAsJsonObject("req").getAsJsonArray("channels").get(0).getAsJsonObject();
        // The user request sends an ANDROID channel whose address is the device id given.
        assertEquals("ANDROID", channel.get("type").getAsString());
        assertEquals("device-1", channel.get("address").getAsString());
        // no PUSH_CUSTOMER_TYPE in the settings: the option list is sent empty
        assertEquals(0, channel.getAsJsonArray("options").size());

        Vector<String> ids = new Vector<>();
        ids.add("12");
        ids.add("7");
        JsonArray search = frames(builder.createSearchRequest("device-1", "en", ids));
        // Ids 12 and 7 give three frames: one SubscrSearch, then one SubscrDetails per id, in
        // order.
        assertEquals(3, search.size());
        assertEquals("SubscrSearch", search.get(0).getAsJsonObject().get("meth").getAsString());
        // Each frame's id is its position, as a string.
        assertEquals("0", search.get(0).getAsJsonObject().get("id").getAsString());
        JsonObject second = search.get(2).getAsJsonObject();
        assertEquals("SubscrDetails", second.get("meth").getAsString());
        assertEquals("2", second.get("id").getAsString());
        // The third frame, id 2, asks for the details of subscription 7, sent as a number.
        assertEquals(7, second.getAsJsonObject("req").get("subscrId").getAsInt());

        JsonObject delete = frames(builder.deleteSubscriptionRequest("device-1", "12")).get(0).getAsJsonObject();
        assertEquals("SubscrDelete", delete.get("meth").getAsString());
        // The string id 12 is sent as the number 12.
        assertEquals(12, delete.getAsJsonObject("req").get("subscrId").getAsInt());
    }

    @Test
    public void selectedWeekdaysAreCountedFromMonday() throws Exception {
        // operating days from Tuesday 2026-12-01: a Saturday-only alarm marks the 5th, 12th, 19th and 26th
        String trip = "{\"err\":\"OK\",\"svcResL\":[{\"err\":\"OK\",\"res\":{\"common\":{\"locL\":[{\"name\":\"A\"},{\"name\":\"B\"}]},"
                + "\"fpB\":\"20261201\",\"fpE\":\"20261231\",\"outConL\":[{\"date\":\"20261216\",\"ctxRecon\":\"T$1$\",\"sDays\":{\"sDaysB\":\"FFFFFFFF\"},"
                + "\"dep\":{\"locX\":0,\"dTimeS\":\"150000\"},\"arr\":{\"locX\":1,\"aTimeS\":\"152500\"},\"secL\":[]}]}}]}";
        // The trip answer runs through ConnectionMapper, and PushEntryBuilder makes the monitored
        // entry from the resulting connection.
        MonitoredPushEntry entry = new PushEntryBuilder().setConnection(new ConnectionMapper().parse(HciClient.createGson().fromJson(trip, HCIResult.class))).build();
        // Index 0 is Monday, so true at index 5 selects Saturday.
        entry.setSelectedWeekdays(new boolean[]{false, false, false, false, false, true, false});
        // A single Android channel is passed to the monitor request.
        List<Channel> channels = Collections.singletonList((Channel) new LocalChannel("device-1", "Android", "device-1", true,
                ChannelType.ANDROID, new ArrayList<>(), "", new ArrayList<>()));

        JsonObject days = frames(builder.buildMonitorRequest("device-1", entry, channels, "en")).get(0).getAsJsonObject()
                .getAsJsonObject("req").getAsJsonObject("conSubscr").getAsJsonObject("serviceDays");
        // beginDate is the timetable start fpB, not the trip's date.
        assertEquals("20261201", days.get("beginDate").getAsString());
        // There is one character per day of December from beginDate. Positions 4, 11, 18 and 25
        // (counting from 0) are the Saturdays 5, 12, 19 and 26, since the 1st is a Tuesday.
        assertEquals("0000100000010000001000000100000", days.get("selectedDays").getAsString());
    }

    @Test(expected = NumberFormatException.class)
    public void subscriptionIdsMustBeNumbers() {
        // The id is parsed as a number, so text is rejected before any request exists.
        builder.deleteSubscriptionRequest("device-1", "abc");
    }

    @Test
    public void regionMonitorCreatesThenUpdates() {
        // This entry is for region 5 rather than for a connection.
        MonitoredPushEntry entry = new PushEntryBuilder().setRegionId(5).build();
        // The comma list becomes upper-case flags, with DELAY first.
        entry.setMonitorFlags("delay,cancellation");
        entry.setNoSound(true);
        List<Channel> channels = Collections.singletonList((Channel) new LocalChannel("device-1", "Android", "token-1", true,
                ChannelType.ANDROID, new ArrayList<>(), "", new ArrayList<>()));

        JsonObject create = frames(builder.buildMonitorRequest("device-1", entry, channels, "en")).get(0).getAsJsonObject();
        assertEquals("SubscrCreate", create.get("meth").getAsString());
        JsonObject req = create.getAsJsonObject("req");
        // The region goes out as statSubscr.regExtId, and no conSubscr is sent.
        assertEquals(5, req.getAsJsonObject("statSubscr").get("regExtId").getAsInt());
        assertEquals("DELAY", req.getAsJsonObject("statSubscr").getAsJsonArray("monitorFlags").get(0).getAsString());
        assertFalse(req.has("conSubscr"));
        JsonObject channel = req.getAsJsonArray("channels").get(0).getAsJsonObject();
        // The channel address sent is the LocalChannel's third argument, token-1, not the device
        // id.
        assertEquals("token-1", channel.get("address").getAsString());
        JsonObject option = channel.getAsJsonArray("options").get(0).getAsJsonObject();
        // setNoSound(true) becomes a NO_SOUND option with value 1.
        assertEquals("NO_SOUND", option.get("type").getAsString());
        assertEquals("1", option.get("value").getAsString());

        // Once the entry has an id, the same call builds SubscrUpdate for that id instead of
        // SubscrCreate.
        entry.setId("31");
        JsonObject update = frames(builder.buildMonitorRequest("device-1", entry, channels, "en")).get(0).getAsJsonObject();
        assertEquals("SubscrUpdate", update.get("meth").getAsString());
        assertEquals(31, update.getAsJsonObject("req").get("subscrId").getAsInt());
    }
}
