package de.talnolor.hci.mappers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import de.talnolor.app.AppSettings;
import de.talnolor.app.ErrorInfo;
import de.talnolor.data.Connection;
import de.talnolor.data.Journey;
import de.talnolor.hci.model.HCIResult;
import de.talnolor.push.hci.HciClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConnectionMapperTest {

    private static final String TRIP = "{\"err\":\"OK\",\"svcResL\":[{\"id\":\"0\",\"meth\":\"TripSearch\",\"err\":\"OK\",\"res\":{"
            + "\"common\":{\"locL\":[{\"lid\":\"A=1@O=Main Station@L=100@\",\"type\":\"S\",\"name\":\"Main Station\"},"
            + "{\"lid\":\"A=1@O=Airport@L=200@\",\"type\":\"S\",\"name\":\"Airport\"}],\"prodL\":[{\"name\":\"S 1\",\"line\":\"1\",\"cat\":\"S\"}]},"
            + "\"outConL\":[{\"date\":\"20261216\",\"dur\":\"002500\",\"chg\":0,\"ctxRecon\":\"T$100$200$\",\"cksum\":\"c1\","
            + "\"dep\":{\"locX\":0,\"dTimeS\":\"143000\"},\"arr\":{\"locX\":1,\"aTimeS\":\"145500\"},"
            + "\"secL\":[{\"type\":\"JNY\",\"dep\":{\"locX\":0,\"dTimeS\":\"143000\"},\"arr\":{\"locX\":1,\"aTimeS\":\"145500\"},"
            + "\"jny\":{\"jid\":\"j1\",\"prodX\":0,\"dirTxt\":\"Airport\"}}]}]}}]}";

    private HCIResult result(String json) {
        return HciClient.createGson().fromJson(json, HCIResult.class);
    }

    @Before
    public void setUp() {
        AppSettings.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void tripSearchAnswerBecomesConnection() throws ErrorInfo {
        Connection connection = new ConnectionMapper().parse(result(TRIP));
        assertEquals("Main Station", connection.getDepartureStop().getLocation().getName());
        assertEquals(1430, connection.getDepartureStop().getDepartureTime());
        assertEquals("Airport", connection.getArrivalStop().getLocation().getName());
        assertEquals(25, connection.getDuration());
        assertEquals("T$100$200$", connection.getRecKey());
        assertEquals(1, connection.getSectionCount());
        assertTrue(connection.getSection(0) instanceof Journey);
        assertEquals(2, ((Journey) connection.getSection(0)).getStopCount());
    }

    @Test
    public void frameErrorOrNoConnection() throws ErrorInfo {
        try {
            new ConnectionMapper().parse(result("{\"err\":\"OK\",\"svcResL\":[{\"err\":\"LOCATION\",\"errTxt\":\"no stop\"}]}"));
            fail();
        } catch (ErrorInfo e) {
            assertEquals("no stop", e.getErrorText());
        }
        assertNull(new ConnectionMapper().parse(result("{\"err\":\"OK\",\"svcResL\":[{\"err\":\"OK\",\"res\":{\"outConL\":[]}}]}")));
    }
}
