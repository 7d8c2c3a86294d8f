package de.talnolor.ui.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.app.LocalHciServer;
import de.talnolor.main.TalnolorApp;
import de.talnolor.nav.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class LocationSearchTest {

    private static final String MATCH = "{\"err\":\"OK\",\"svcResL\":[{\"id\":\"0\",\"meth\":\"LocMatch\",\"err\":\"OK\",\"res\":{"
            + "\"match\":{\"locL\":[{\"lid\":\"A=1@O=Harbour Gate@L=300@\",\"type\":\"S\",\"name\":\"Harbour Gate\",\"extId\":\"300\"}]}}}]}";

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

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

    /** The position of the server's station among the suggestions, or -1. */
    private static int row(ListView list) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (texts(list.getAdapter().getView(i, null, list)).contains("Harbour Gate|")) return i;
        }
        return -1;
    }

    @Test
    public void typingAStationNameListsTheServersStationAndPickingItFillsTheDepartureForm() throws Exception {
        try (LocalHciServer server = new LocalHciServer(request -> MATCH)) {
            ActivityController<TalnolorApp> controller = Robolectric.buildActivity(TalnolorApp.class).setup();
            TalnolorApp app = controller.get();
            waitFor(() -> app.getCurrentScreen() != null);
            controller.newIntent(new Intent("ACTION_SHOW_STACK").putExtra("EXTRA_STACK", "departure"));
            waitFor(() -> "departure".equals(app.getCurrentStack()) && app.getCurrentScreen() != null);
            Screen form = app.getCurrentScreen();
            form.getView().findViewById(R.id.input_station).performClick();
            waitFor(() -> app.getCurrentScreen() instanceof InputScreen);
            ViewGroup input = (ViewGroup) app.getCurrentScreen().getView();
            ((EditText) input.getChildAt(0)).setText("Harb");
            ListView list = (ListView) input.getChildAt(1);
            waitFor(() -> row(list) >= 0);

            int row = row(list);
            assertTrue("the station is not among the suggestions", row >= 0);
            assertEquals(1, server.requests.size());
            assertTrue(server.requests.get(0), server.requests.get(0).contains("\"meth\":\"LocMatch\"")
                    && server.requests.get(0).contains("\"name\":\"Harb\""));
            list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
            waitFor(() -> app.getCurrentScreen() == form);
            assertEquals(form, app.getCurrentScreen());
            assertEquals("Harbour Gate", ((TextView) form.getView().findViewById(R.id.input_station)).getText().toString());
        }
    }
}
