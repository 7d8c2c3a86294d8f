package de.talnolor.ui.groupplanner;

import static de.talnolor.app.Shown.tap;
import static de.talnolor.app.Shown.texts;
import static de.talnolor.app.Shown.views;
import static de.talnolor.app.Shown.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;

import de.talnolor.app.StandIns;
import de.talnolor.data.DateTime;
import de.talnolor.data.Location;
import de.talnolor.main.TalnolorApp;
import de.talnolor.nav.Screen;
import de.talnolor.ui.planner.connectiondetails.ConnectionContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecordedSearchTest {

    @Test
    public void aSearchIsListedInTheFavouritesAndATapSearchesItAgain() throws Exception {
        try (StandInServer server = StandIns.start()) {
            ActivityController<TalnolorApp> controller = Robolectric.buildActivity(TalnolorApp.class).setup();
            TalnolorApp app = controller.get();
            waitFor(() -> app.getCurrentScreen() != null);
            ConnectionContext form = (ConnectionContext) app.getCurrentScreen();
            form.getRequest().setStart(new Location("Westfield"));
            form.getRequest().setTarget(new Location("University"));
            form.getRequest().setDateTime(DateTime.parse("2026-12-16 07:40"));
            views(form.getView(), Button.class).get(0).performClick();
            waitFor(() -> texts(app.getCurrentScreen().getView()).contains("08:11"));
            Screen overview = app.getCurrentScreen();
            // the header names the search
            List<String> shown = texts(overview.getView());
            assertEquals("[07:40, Westfield, University]", shown.subList(0, 3).toString());

            controller.newIntent(new Intent("ACTION_SHOW_STACK").putExtra("EXTRA_STACK", "favorites"));
            waitFor(() -> "favorites".equals(app.getCurrentStack()));
            assertTrue(tap(app.getCurrentScreen().getView(), "Connections"));
            waitFor(() -> texts(app.getCurrentScreen().getView()).contains("University"));
            // listed without the empty list's hint
            assertFalse(texts(app.getCurrentScreen().getView()).contains("Your searched connections appear here."));

            assertTrue(tap(app.getCurrentScreen().getView(), "University"));
            waitFor(() -> app.getCurrentScreen() instanceof GroupPlanner && app.getCurrentScreen() != overview
                    && texts(app.getCurrentScreen().getView()).contains("08:11"));
            assertEquals("connection", app.getCurrentStack());
            assertNotSame(overview, app.getCurrentScreen());
            assertTrue(texts(app.getCurrentScreen().getView()).toString(), texts(app.getCurrentScreen().getView()).contains("08:11"));
        }
    }
}
