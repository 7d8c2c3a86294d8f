/*
 * Feeds hand-written HCI answers through ConnectionMapper.parse and checks the Connection it
 * builds: stops, times, duration, reconstruction key, sections, changes, notices, remarks, walks
 * and fares. Each answer is first parsed into HCIResult with HciClient's Gson. Answers refer to
 * shared lists by index: locX into locL, prodX into prodL, himX and remX into himL and remL, and
 * fareSetX and fareX into the fare sets. The assertions show those indexes resolved. A service
 * frame that reports an error makes parse throw ErrorInfo, and an answer without connections gives
 * null.
 */
package de.talnolor.hci.mappers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import de.talnolor.app.AppSettings;
import de.talnolor.app.ErrorInfo;
import de.talnolor.data.Connection;
import de.talnolor.data.ConnectionOverview;
import de.talnolor.data.FootWalk;
import de.talnolor.data.Journey;
import de.talnolor.data.TalnolorDataTypes.IVGisType;
import de.talnolor.hci.model.HCIResult;
import de.talnolor.push.hci.HciClient;
import de.talnolor.utils.PriceFormatter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConnectionMapperTest {

    /**
     * One direct trip with a single journey section from index 0 to index 1 of locL, without stopL
     * and without trfRes.
     */
    private static final String TRIP = "{\"err\":\"OK\",\"svcResL\":[{\"id\":\"0\",\"meth\":\"TripSearch\",\"err\":\"OK\",\"res\":{"
            + "\"common\":{\"locL\":[{\"lid\":\"A=1@O=Main Station@L=100@\",\"type\":\"S\",\"name\":\"Main Station\"},"
            + "{\"lid\":\"A=1@O=Airport@L=200@\",\"type\":\"S\",\"name\":\"Airport\"}],\"prodL\":[{\"name\":\"S 1\",\"line\":\"1\",\"cat\":\"S\"}]},"
            + "\"outConL\":[{\"date\":\"20261216\",\"dur\":\"002500\",\"chg\":0,\"ctxRecon\":\"T$100$200$\",\"cksum\":\"c1\","
            + "\"dep\":{\"locX\":0,\"dTimeS\":\"143000\"},\"arr\":{\"locX\":1,\"aTimeS\":\"145500\"},"
            + "\"secL\":[{\"type\":\"JNY\",\"dep\":{\"locX\":0,\"dTimeS\":\"143000\"},\"arr\":{\"locX\":1,\"aTimeS\":\"145500\"},"
            + "\"jny\":{\"jid\":\"j1\",\"prodX\":0,\"dirTxt\":\"Airport\"}}]}]}}]}";

    /** A change, a notice on the connection, a remark on its journey, a walk and two fares, the first for the overview. */
    private static final String CHANGE = "{\"err\":\"OK\",\"svcResL\":[{\"err\":\"OK\",\"res\":{\"common\":{"
            + "\"locL\":[{\"name\":\"A\"},{\"name\":\"B\"},{\"name\":\"C\"}],\"prodL\":[{\"name\":\"S 1\"}],"
            + "\"remL\":[{\"txtN\":\"Quiet zone\"}],\"himL\":[{\"hid\":\"h1\",\"head\":\"Works\",\"text\":\"Bus instead\"}]},"
            + "\"outConL\":[{\"date\":\"20261216\",\"dur\":\"003000\",\"chg\":1,\"msgL\":[{\"himX\":0}],"
            + "\"dep\":{\"locX\":0,\"dTimeS\":\"070000\"},\"arr\":{\"locX\":2,\"aTimeS\":\"073000\"},\"secL\":["
            + "{\"type\":\"JNY\",\"dep\":{\"locX\":0,\"dTimeS\":\"070000\"},\"arr\":{\"locX\":1,\"aTimeS\":\"072000\"},"
            + "\"jny\":{\"prodX\":0,\"msgL\":[{\"remX\":0}],\"stopL\":[{\"locX\":0,\"dTimeS\":\"070000\"},{\"locX\":1,\"aTimeS\":\"072000\"}]}},"
            + "{\"type\":\"WALK\",\"dep\":{\"locX\":1,\"dTimeS\":\"072000\"},\"arr\":{\"locX\":2,\"aTimeS\":\"073000\"}}],"
            + "\"trfRes\":{\"fareSetL\":[{\"desc\":\"Zone A\",\"fareL\":[{\"name\":\"Single\",\"prc\":290,\"cur\":\"EUR\",\"shpCtx\":\"s\"},"
            + "{\"name\":\"Day\",\"prc\":700,\"cur\":\"EUR\"}]}]},\"ovwTrfRefL\":[{\"fareSetX\":0,\"fareX\":0}]}]}}]}";

    /**
     * Uses the Gson that HciClient.createGson() returns, so answers are read the way the client
     * reads them.
     */
    private HCIResult result(String json) {
        return HciClient.createGson().fromJson(json, HCIResult.class);
    }

    @Before
    public void setUp() {
        // Runs before each test, so AppSettings is set up before any mapper call.
        AppSettings.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void tripSearchAnswerBecomesConnection() throws ErrorInfo {
        Connection connection = new ConnectionMapper().parse(result(TRIP));
        assertEquals("Main Station", connection.getDepartureStop().getLocation().getName());
        // dTimeS 143000 comes out as 1430, in hours and minutes.
        assertEquals(1430, connection.getDepartureStop().getDepartureTime());
        assertEquals("Airport", connection.getArrivalStop().getLocation().getName());
        // dur 002500 gives 25 minutes.
        assertEquals(25, connection.getDuration());
        assertEquals("T$100$200$", connection.getRecKey());
        assertEquals(1, connection.getSectionCount());
        assertTrue(connection.getSection(0) instanceof Journey);
        // Without stopL the journey still counts two stops, matching its dep and arr, yet
        // hasAllStops is false; with stopL, as in the next test, it is true.
        assertEquals(2, ((Journey) connection.getSection(0)).getStopCount());
        assertEquals(0, connection.getChangeCount());
        assertFalse(((Journey) connection.getSection(0)).hasAllStops());
        // There is no trfRes, so there is no tariff overview.
        assertNull(connection.getTariffInfo());
    }

    @Test
    public void changesNoticesWalksAndFaresAreCarried() throws ErrorInfo {
        Connection connection = new ConnectionMapper().parse(result(CHANGE));
        // chg 1 is read as the change count.
        assertEquals(1, connection.getChangeCount());
        // The connection's msgL entry himX 0 resolves to the first himL notice.
        assertEquals("Works", connection.getMessage(0).getHead());
        assertEquals("Bus instead", connection.getMessage(0).getText());
        Journey journey = (Journey) connection.getSection(0);
        // The journey's own msgL entry remX 0 resolves to the first remL remark.
        assertEquals("Quiet zone", journey.getMessage(0).getText());
        assertTrue(journey.hasAllStops());
        // A WALK section becomes a FootWalk of GIS type WALK.
        assertEquals(IVGisType.WALK, ((FootWalk) connection.getSection(1)).getGisType());

        ConnectionOverview fares = connection.getTariffInfo();
        assertEquals("Zone A", fares.getSetAttributes(0).get("SetName"));
        // Both fares sit in the one section of fare set 0, and their tariff ids are looked up by
        // position: 0 for Single and 1 for Day.
        int single = fares.getTariffId(fares.getSectionId(0, 0), 0), day = fares.getTariffId(fares.getSectionId(0, 0), 1);
        assertEquals("Single", fares.getTariffName(single));
        // shpCtx is carried as the TicketLink attribute.
        assertEquals("s", fares.getTariffAttributes(single).get("TicketLink"));
        // Only the fare named by ovwTrfRefL (set 0, fare 0) is shown in the overview, so Day is
        // marked false.
        assertEquals("false", fares.getTariffAttributes(day).get("ShowInOverview"));
        // The overview price is that fare's prc 290 divided by 100, with its currency: 2.90 EUR.
        assertEquals("2.90 EUR", PriceFormatter.formatOverviewPrice(RuntimeEnvironment.getApplication(), fares));
    }

    @Test
    public void frameErrorOrNoConnection() throws ErrorInfo {
        try {
            // The top-level err is OK, but the service frame's LOCATION error still makes parse
            // throw, carrying errTxt.
            new ConnectionMapper().parse(result("{\"err\":\"OK\",\"svcResL\":[{\"err\":\"LOCATION\",\"errTxt\":\"no stop\"}]}"));
            fail();
        } catch (ErrorInfo e) {
            assertEquals("no stop", e.getErrorText());
        }
        // An empty outConL is not an error: parse returns null.
        assertNull(new ConnectionMapper().parse(result("{\"err\":\"OK\",\"svcResL\":[{\"err\":\"OK\",\"res\":{\"outConL\":[]}}]}")));
    }
}
