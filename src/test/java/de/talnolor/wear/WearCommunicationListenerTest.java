/*
 * Drives WearCommunicationListener as a Robolectric service through two watch requests. The first
 * is a config request, which must leave one data item holding the app's current config bytes and
 * must record the synced version. The second is an internet-access channel, over which the watch
 * sends a URL and must get back the body of the page that the phone fetches. The page is served by
 * a local HTTP server, and the answer is read on another thread with a time limit.
 */
package de.talnolor.wear;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.google.android.gms.wearable.Channel;
import com.google.android.gms.wearable.ConnectedWatch;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.Wearable;
import com.sun.net.httpserver.HttpServer;

import de.talnolor.app.AppSettings;
import de.talnolor.storage.PreferenceManager;
import de.talnolor.utils.AndroidUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WearCommunicationListenerTest {

    @Test
    public void watchAsksForTheConfig() {
        // the application's start synced the config; a new version of the app needs it again
        PreferenceManager.getStore("WearUtils").remove("lastsyncversion");
        // Removing the stored "lastsyncversion" entry is what makes a sync due here.
        assertTrue(WearUtils.needsConfigSync(RuntimeEnvironment.getApplication()));

        WearCommunicationListener service = Robolectric.setupService(WearCommunicationListener.class);
        ConnectedWatch.sendMessage(service, "/talnolor/config/request");

        List<DataItem> items = new ArrayList<>();
        // The size assertion right after this call relies on the callback having filled items
        // before setResultCallback returns.
        Wearable.DataApi.getDataItems(null, new Uri.Builder().scheme("wear").path("/talnolor/config/update").build(), 0)
                .setResultCallback(buffer -> buffer.forEach(items::add));
        assertEquals(1, items.size());
        // The data item must carry exactly the app's config bytes under the key "configbytes".
        assertArrayEquals(AppSettings.getInstance().getConfigBytes(),
                DataMapItem.fromDataItem(items.get(0)).getDataMap().getByteArray("configbytes"));
        // the synced version is remembered
        assertFalse(WearUtils.needsConfigSync(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void watchFetchesAPageThroughThePhone() throws Exception {
        // Port 0 lets the system pick a free port, which is read back when the URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/page", exchange -> {
            byte[] body = "hello watch".getBytes(StandardCharsets.UTF_8);
            // Sending the exact body length means the client reads just those 11 bytes.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            // what the application sets up at its start
            AppSettings.init(RuntimeEnvironment.getApplication());
            AndroidUtils.initLanguages(RuntimeEnvironment.getApplication());
            WearCommunicationListener service = Robolectric.setupService(WearCommunicationListener.class);
            Channel channel = ConnectedWatch.openChannel(service, "/talnolor/internetaccess/1");
            OutputStream toPhone = channel.getWatchOutput();
            // The watch's request is a single URL line ended by '\n'.
            toPhone.write(("http://127.0.0.1:" + server.getAddress().getPort() + "/page\n").getBytes(StandardCharsets.UTF_8));
            toPhone.flush();

            final InputStream fromPhone = channel.getWatchInput();
            // Reading happens on its own thread until end of stream. If the phone never closes its
            // side, get then fails with a TimeoutException after 20 seconds instead of blocking
            // the test forever.
            FutureTask<String> answer = new FutureTask<>(() -> {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                int b;
                while ((b = fromPhone.read()) != -1) {
                    bytes.write(b);
                }
                return bytes.toString("UTF-8");
            });
            new Thread(answer).start();
            // The page body must reach the watch unchanged.
            assertEquals("hello watch", answer.get(20, TimeUnit.SECONDS));
        } finally {
            // The server is stopped even when an assertion fails. A delay of 0 means it does not
            // wait for open exchanges to finish.
            server.stop(0);
        }
    }
}
