/*
 * Checks how TalnolorRequestParams joins a server and a path into a URL, how it encodes and
 * filters query parameters, and its static placeholder and decode helpers.
 */
package de.talnolor.push;

import static org.junit.Assert.assertEquals;

import de.talnolor.app.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TalnolorRequestParamsTest {

    @Test
    public void urlFromServerPathAndParameters() {
        assertEquals("http://127.0.0.1:8080/push/subscriptions/save", new TalnolorRequestParams("127.0.0.1:8080", "push/subscriptions/save").getUrl());
        TalnolorRequestParams params = new TalnolorRequestParams("https://127.0.0.1/", "/info");
        // The trailing slash of the server and the leading slash of the path merge into one. The
        // value 1 & 2 is encoded with %20 for each space and %26 for the ampersand.
        params.addParameter("v", "1 & 2");
        // A parameter with an empty name is left out of the query.
        params.addParameter("", "dropped");
        // A null value still adds the name, with an empty value, as in lang=.
        params.addParameter("lang", null);
        assertEquals("https://127.0.0.1/info?v=1%20%26%202&lang=", params.getUrl());
    }

    @Test
    public void placeholdersAndDecoding() {
        AppSettings.init(RuntimeEnvironment.getApplication());
        // With AppSettings initialised under Robolectric's default English locale, <LANG2> becomes
        // en.
        assertEquals("/dialog_en.dat", TalnolorRequestParams.replacePlaceholders(RuntimeEnvironment.getApplication(), "/dialog_<LANG2>.dat"));
        // decode turns %20 into a space but keeps + as it is, unlike form decoding.
        assertEquals("a b+c", TalnolorRequestParams.decode("a%20b+c"));
    }
}
