package de.talnolor.ui.planner.connectiondetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.app.StandIns;
import de.talnolor.data.DateTime;
import de.talnolor.data.Location;
import de.talnolor.main.TalnolorApp;
import de.talnolor.tariff.TariffEntryView;
import de.talnolor.tariff.TariffScreen;
import de.talnolor.ticketing.web.WebShopFragment;
import de.talnolor.ui.groupplanner.GroupPlanner;
import de.talnolor.ui.screen.JourneyDetailsScreen;
import de.talnolor.ui.view.ConnectionView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

import java.util.ArrayList;
import java.util.List;

/**
 * A trip from the planner, answered by the timetable stand-in: RE 5 Westfield 07:14 - Central Station 07:21, change,
 * Tram 3 07:32 (2 minutes late from Town Hall on, with a notice) - University 07:41.
 */
@RunWith(RobolectricTestRunner.class)
public class TripAnswerTest {

    @Test
    public void aTripWithAChangeADelayANoticeAndFaresIsShownWhole() throws Exception {
        try (StandInServer server = StandIns.start()) {
            TalnolorApp app = search("2026-12-16 07:10", null);
            ConnectionSearchTest.waitFor(() -> texts(app.getCurrentScreen().getView()).contains("07:41 07:43"));

            ConnectionView first = shown(app.getCurrentScreen().getView(), ConnectionView.class).get(0);
            assertEquals("[07:14, Westfield, 07:41 07:43, University]", texts(first).subList(0, 4).toString());
            assertTrue(texts(first).get(4), texts(first).get(4).endsWith("| 1 changes | 3.60 EUR"));
            first.performClick();
            ConnectionSearchTest.waitFor(() -> app.getCurrentScreen() instanceof ConnectionDetailsFragment && app.getCurrentScreen().getView() != null);
            List<String> details = texts(app.getCurrentScreen().getView());
            assertTrue(details.toString(), details.containsAll(List.of("Signal fault at Town Hall", "07:21  Central Station, Pl. 3\n07:32, Pl. A",
                    "07:41 07:43  University, Pl. A", "Tram 3 - Signal fault at Town Hall", "Single ticket", "3.60 EUR")));

            app.getCurrentScreen().getView().findViewById(R.id.button_quickaction_export).performClick();
            String shared = shadowOf(app).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT);
            assertTrue(shared, shared.contains("07:14 Westfield, Pl. 2\n  RE 5\n07:21 Central Station, Pl. 3\n07:32 Central Station, Pl. A"));

            for (TextView line : shown(app.getCurrentScreen().getView(), TextView.class)) {
                if (line.getText().toString().startsWith("Tram 3 →")) {
                    ((View) line.getParent()).performClick();
                }
            }
            ConnectionSearchTest.waitFor(() -> app.getCurrentScreen() instanceof JourneyDetailsScreen);
            assertEquals("[07:32  Central Station, 07:35  Market Square, 07:37  Town Hall, 07:41  University]",
                    texts(app.getCurrentScreen().getView()).toString());

            app.onBackPressed();
            ConnectionSearchTest.waitFor(() -> app.getCurrentScreen() instanceof ConnectionDetailsFragment);
            app.getCurrentScreen().getView().findViewById(R.id.button_quickaction_ticket).performClick();
            ConnectionSearchTest.waitFor(() -> app.getCurrentScreen() instanceof TariffScreen);
            assertTrue(texts(app.getCurrentScreen().getView()).toString().endsWith("Zones A, B, Fares, Single ticket, 3.60 EUR, Day ticket, 8.50 EUR]"));
            // The shipped settings sell through the web shop (TICKETING_SYSTEM=3): a tap on a fare opens it.
            shown(app.getCurrentScreen().getView(), TariffEntryView.class).get(1).performClick();
            ConnectionSearchTest.waitFor(() -> app.getCurrentScreen() instanceof WebShopFragment);
            assertTrue(app.getCurrentScreen() instanceof WebShopFragment);

            // back leads the way it came: (leaving the shop confirmed) fares, details, overview
            app.onBackPressed();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ConnectionSearchTest.waitFor(() -> app.getCurrentScreen() instanceof TariffScreen);
            assertTrue(app.getCurrentScreen() instanceof TariffScreen);
            app.onBackPressed();
            ConnectionSearchTest.waitFor(() -> app.getCurrentScreen() instanceof ConnectionDetailsFragment);
            assertTrue(app.getCurrentScreen() instanceof ConnectionDetailsFragment);
            app.onBackPressed();
            ConnectionSearchTest.waitFor(() -> app.getCurrentScreen() instanceof GroupPlanner);
            assertTrue(app.getCurrentScreen() instanceof GroupPlanner);
        }
    }

    @Test
    public void aSearchWithoutAnyConnectionSaysSo() throws Exception {
        try (StandInServer server = StandIns.start()) {
            TalnolorApp app = search("2026-12-16 07:10", "00000000");
            ConnectionSearchTest.waitFor(() -> texts(app.getCurrentScreen().getView()).contains("No results found."));
            // below the header that names the search
            List<String> shown = texts(app.getCurrentScreen().getView());
            assertEquals("[First, Earlier, Later, Last, Departure, Arrival, Duration, Changes, No results found.]",
                    shown.subList(shown.indexOf("First"), shown.size()).toString());
        }
    }

    /** Starts the app and searches from Westfield to University at the time, with only the products given (null: all). */
    private static TalnolorApp search(String time, String products) throws InterruptedException {
        TalnolorApp app = Robolectric.buildActivity(TalnolorApp.class).setup().get();
        ConnectionSearchTest.waitFor(() -> app.getCurrentScreen() != null);
        ConnectionContext form = (ConnectionContext) app.getCurrentScreen();
        form.getRequest().setStart(new Location("Westfield"));
        form.getRequest().setTarget(new Location("University"));
        form.getRequest().setDateTime(DateTime.parse(time));
        form.getRequest().setProducts(products);
        shown(form.getView(), Button.class).get(0).performClick();
        return app;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        for (TextView text : shown(view, TextView.class)) {
            texts.add(text.getText().toString());
        }
        return texts;
    }

    /** The views of the type in the tree that are shown. */
    private static <T extends View> List<T> shown(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view) && view.isShown()) {
            found.add(type.cast(view));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(shown(((ViewGroup) view).getChildAt(i), type));
        }
        return found;
    }
}
