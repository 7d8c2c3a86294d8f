package de.talnolor.ui.planner.connectiondetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import de.talnolor.app.LocalHciServer;
import de.talnolor.data.Location;
import de.talnolor.main.TalnolorApp;
import de.talnolor.ui.view.ConnectionView;
import de.talnolor.ui.view.SimpleProductsView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ConnectionSearchTest {

    private static final String TRIP = "{\"err\":\"OK\",\"svcResL\":[{\"id\":\"0\",\"meth\":\"TripSearch\",\"err\":\"OK\",\"res\":{"
            + "\"common\":{\"locL\":[{\"lid\":\"A=1@O=Main Station@L=100@\",\"type\":\"S\",\"name\":\"Main Station\"},"
            + "{\"lid\":\"A=1@O=Airport@L=200@\",\"type\":\"S\",\"name\":\"Airport\"}],\"prodL\":[{\"name\":\"S 1\",\"line\":\"1\",\"cat\":\"S\"}]},"
            + "\"outConL\":[" + connection("c1", "143000", "145500") + "," + connection("c2", "150000", "152500") + "]}}]}";

    private static String connection(String id, String dep, String arr) {
        String stops = "\"dep\":{\"locX\":0,\"dTimeS\":\"" + dep + "\"},\"arr\":{\"locX\":1,\"aTimeS\":\"" + arr + "\"}";
        return "{\"date\":\"20261216\",\"dur\":\"002500\",\"chg\":0,\"ctxRecon\":\"T$" + id + "$\",\"cksum\":\"" + id + "\"," + stops
                + ",\"secL\":[{\"type\":\"JNY\"," + stops + ",\"jny\":{\"jid\":\"" + id + "\",\"prodX\":0,\"dirTxt\":\"Airport\"}}]}";
    }

    @Test
    public void searchFromTheFormListsTheConnectionsAndOpensOne() throws Exception {
        TalnolorApp app = Robolectric.buildActivity(TalnolorApp.class).setup().get();
        waitFor(() -> app.getCurrentScreen() != null);
        try (LocalHciServer server = new LocalHciServer(request -> TRIP)) {
            ConnectionContext form = (ConnectionContext) app.getCurrentScreen();
            form.getRequest().setStart(new Location("Main Station", "A=1@O=Main Station@L=100@"));
            form.getRequest().setTarget(new Location("Airport", "A=1@O=Airport@L=200@"));
            views(form.getView(), Button.class).get(0).performClick();
            waitFor(() -> views(app.getCurrentScreen().getView(), ConnectionView.class).size() == 2);

            assertEquals(1, server.requests.size());
            assertTrue(server.requests.get(0).contains("\"meth\":\"TripSearch\""));
            assertTrue(server.requests.get(0).contains("\"name\":\"Airport\""));
            List<ConnectionView> rows = views(app.getCurrentScreen().getView(), ConnectionView.class);
            assertEquals("[14:30, Main Station, 14:55, Airport]", texts(rows.get(0)).subList(0, 4).toString());
            assertEquals("[15:00, Main Station, 15:25, Airport]", texts(rows.get(1)).subList(0, 4).toString());
            assertTrue(texts(rows.get(1)).get(4).contains("0:25"));
            assertEquals("S 1", views(rows.get(1), SimpleProductsView.class).get(0).getContentDescription());

            rows.get(1).performClick();
            waitFor(() -> app.getCurrentScreen() instanceof ConnectionDetailsFragment && app.getCurrentScreen().getView() != null);
            assertTrue(texts(app.getCurrentScreen().getView()).contains("S 1 → Airport"));
            assertEquals("15:00", texts(app.getCurrentScreen().getView()).get(0));
        }
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        for (TextView text : views(view, TextView.class)) {
            texts.add(text.getText().toString());
        }
        return texts;
    }

    static <T extends View> List<T> views(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(views(((ViewGroup) view).getChildAt(i), type));
        }
        return found;
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
