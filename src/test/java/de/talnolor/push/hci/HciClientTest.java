/*
 * Checks how HciClient.readResult treats reply bytes. A top-level error code or unparseable text
 * becomes an ErrorInfo with code -1. An error inside a single service result is returned in the
 * HCIResult for the caller to handle. errorTextOf runs readResult and returns the error text,
 * failing when no ErrorInfo is thrown.
 */
package de.talnolor.push.hci;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import de.talnolor.app.AppSettings;
import de.talnolor.app.ErrorInfo;
import de.talnolor.hci.model.HCIResult;
import de.talnolor.hci.model.HCIServiceError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class HciClientTest {

    private HciClient client;

    @Before
    public void setUp() {
        AppSettings.init(RuntimeEnvironment.getApplication());
        client = new HciClient(RuntimeEnvironment.getApplication());
    }

    private static byte[] bytes(String json) {
        return json.getBytes(StandardCharsets.UTF_8);
    }

    private String errorTextOf(String answer) {
        try {
            client.readResult(bytes(answer));
        } catch (ErrorInfo e) {
            // Each general error checked here carries code -1; the text is what tells them apart.
            assertEquals(-1, e.getCode());
            return e.getErrorText();
        }
        fail("no ErrorInfo for " + answer);
        return null;
    }

    @Test
    public void generalServerErrorBecomesErrorInfo() {
        // When errTxt is present it is used as the text. Without it, the err code itself becomes
        // the text, and text that is not JSON gives PARSE.
        assertEquals("access id unknown", errorTextOf("{\"ver\":\"1.1\",\"err\":\"AUTH\",\"errTxt\":\"access id unknown\",\"svcResL\":[]}"));
        assertEquals("CLIENTVERSION", errorTextOf("{\"err\":\"CLIENTVERSION\"}"));
        assertEquals("PARSE", errorTextOf("<html>not json</html>"));
    }

    @Test
    public void frameErrorsAreLeftToTheCaller() throws ErrorInfo {
        // The top-level err is OK, so no exception is thrown even though the service entry reports
        // LOCATION.
        HCIResult result = client.readResult(bytes("{\"err\":\"OK\",\"svcResL\":[{\"id\":\"0\",\"meth\":\"TripSearch\",\"err\":\"LOCATION\",\"errTxt\":\"no stop\"}]}"));
        assertEquals(HCIServiceError.LOCATION, result.getSvcResL().get(0).getErr());
        assertEquals("no stop", result.getSvcResL().get(0).getErrTxt());
    }
}
