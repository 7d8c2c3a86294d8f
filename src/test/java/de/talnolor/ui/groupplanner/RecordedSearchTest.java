/*
 * Drives the whole app through a connection search, then checks that the search is listed on the
 * favourites stack and that tapping it runs it again. Navigation uses intents that name a stack.
 * Each step waits with waitFor until the shown screen's texts change, and only then reads the
 * screen.
 */
package de.talnolor.ui.groupplanner;

import static de.talnolor.app.Shown.search;
import static de.talnolor.app.Shown.tap;
import static de.talnolor.app.Shown.texts;
import static de.talnolor.app.Shown.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import de.talnolor.app.Shown;
import de.talnolor.app.StandIns;
import de.talnolor.data.DateTime;
import de.talnolor.main.TalnolorApp;
import de.talnolor.nav.Screen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecordedSearchTest {

    @Rule
    public final Shown.App run = new Shown.App();

    @Test
    public void aSearchIsListedInTheFavouritesAndATapSearchesItAgain() throws Exception {
        // try-with-resources closes the server when the test ends, including when an assertion
        // fails.
        try (StandInServer server = StandIns.start()) {
            ActivityController<TalnolorApp> controller = run.start(TalnolorApp.class, null);
            TalnolorApp app = controller.get();
            search(app, "Westfield", "University", DateTime.parse("2026-12-16 07:40"));
            // Waits until 08:11 is among the shown texts before the overview screen is captured
            // and read.
            waitFor(() -> texts(app.getCurrentScreen().getView()).contains("08:11"));
            Screen overview = app.getCurrentScreen();
            // the header names the search
            List<String> shown = texts(overview.getView());
            assertEquals("[07:40, Westfield, University]", shown.subList(0, 3).toString());

            // Switching stacks is done with a new intent that names the target stack in
            // EXTRA_STACK.
            controller.newIntent(new Intent("ACTION_SHOW_STACK").putExtra("EXTRA_STACK", "favorites"));
            waitFor(() -> "favorites".equals(app.getCurrentStack()));
            assertTrue(tap(app.getCurrentScreen().getView(), "Connections"));
            waitFor(() -> texts(app.getCurrentScreen().getView()).contains("University"));
            // the search alone, without the empty list's hint
            assertEquals("[Westfield, University, Departure after 07:40]", texts(app.getCurrentScreen().getView()).subList(4, 7).toString());
            // Exactly seven texts are shown: four ahead of the entry and the entry's three lines,
            // so no hint text is present.
            assertEquals(7, texts(app.getCurrentScreen().getView()).size());

            assertTrue(tap(app.getCurrentScreen().getView(), "University"));
            // The != overview check stops the earlier result screen, which also shows 08:11, from
            // satisfying the wait.
            waitFor(() -> app.getCurrentScreen() instanceof GroupPlanner && app.getCurrentScreen() != overview
                    && texts(app.getCurrentScreen().getView()).contains("08:11"));
            // The search that runs again opens on the connection stack as a new GroupPlanner
            // screen.
            assertEquals("connection", app.getCurrentStack());
            assertNotSame(overview, app.getCurrentScreen());
            assertTrue(texts(app.getCurrentScreen().getView()).toString(), texts(app.getCurrentScreen().getView()).contains("08:11"));
        }
    }
}
