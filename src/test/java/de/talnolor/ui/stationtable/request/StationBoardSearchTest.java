package de.talnolor.ui.stationtable.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.app.LocalHciServer;
import de.talnolor.data.Location;
import de.talnolor.data.request.stationtable.JourneyRequest;
import de.talnolor.main.TalnolorApp;
import de.talnolor.ui.stationtable.view.StationTableResultView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StationBoardSearchTest {

    private static final String BOARD = "{\"ver\":\"1.1\",\"err\":\"OK\",\"svcResL\":[{\"meth\":\"StationBoard\",\"err\":\"OK\",\"res\":{"
            + "\"common\":{\"locL\":[{\"lid\":\"A=1@O=Main Station@L=8011160@\",\"type\":\"S\",\"name\":\"Main Station\"}],"
            + "\"prodL\":[{\"name\":\"Bus 42\",\"line\":\"42\",\"cat\":\"Bus\",\"cls\":16},{\"name\":\"S 7\",\"line\":\"S7\",\"cat\":\"S\",\"cls\":8}]},"
            + "\"jnyL\":[{\"jid\":\"1\",\"prodX\":0,\"dirTxt\":\"Airport\",\"stbStop\":{\"locX\":0,\"dTimeS\":\"081500\",\"dPlatfS\":\"3\"}},"
            + "{\"jid\":\"2\",\"prodX\":1,\"dirTxt\":\"Harbour\",\"stbStop\":{\"locX\":0,\"dTimeS\":\"082000\"}}]}}]}";

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }

    @Test
    public void aSearchFromTheDepartureSectionListsTheServersDepartures() throws Exception {
        try (LocalHciServer server = new LocalHciServer(request -> BOARD)) {
            ActivityController<TalnolorApp> controller = Robolectric.buildActivity(TalnolorApp.class).setup();
            TalnolorApp app = controller.get();
            controller.newIntent(new Intent("ACTION_SHOW_STACK").putExtra("EXTRA_STACK", "departure"));
            shadowOf(Looper.getMainLooper()).idle();
            StationTableRequestFragment form = (StationTableRequestFragment) app.getCurrentScreen();
            form.setRequest(new JourneyRequest(new Location("Main Station", "A=1@O=Main Station@L=8011160@"), null, true));
            form.getView().findViewById(R.id.button_search).performClick();

            for (int i = 0; i < 250 && !(app.getCurrentScreen() instanceof StationTableResultView); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(1, server.requests.size());
            assertTrue(server.requests.get(0).contains("\"meth\":\"StationBoard\""));
            ListView list = app.getCurrentScreen().getView().findViewById(R.id.list_station);
            assertEquals(View.VISIBLE, list.getVisibility());
            assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
            String first = texts(list.getAdapter().getView(list.getHeaderViewsCount(), null, list));
            String second = texts(list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list));
            assertTrue(first, first.contains("Bus 42|") && first.contains("Airport") && first.contains("08:15|"));
            assertTrue(second, second.contains("S 7|") && second.contains("Harbour") && second.contains("08:20|"));
        }
    }
}
