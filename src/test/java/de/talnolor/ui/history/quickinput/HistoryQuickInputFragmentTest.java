/*
 * Drives the whole app through the favourites stack. Departure boards, connection searches, places
 * and saved trips are produced by real searches against the server started for each test. The
 * tests then check that these appear on the favourites tabs, can be reopened with a tap, can be
 * renamed to an empty name or deleted, and that a tab can be reached by scrolling the tab row. The
 * helpers searchBoard and stationsInEditMode bring up a board search from the Departures form and
 * then that form's stations list in edit mode. Lambdas passed to waitFor may also tap, so such a
 * tap is retried until its target exists.
 */
package de.talnolor.ui.history.quickinput;

import static de.talnolor.app.Shown.drawer;
import static de.talnolor.app.Shown.tap;
import static de.talnolor.app.Shown.texts;
import static de.talnolor.app.Shown.top;
import static de.talnolor.app.Shown.view;
import static de.talnolor.app.Shown.views;
import static de.talnolor.app.Shown.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.app.Shown;
import de.talnolor.app.StandIns;
import de.talnolor.data.DateTime;
import de.talnolor.data.Location;
import de.talnolor.data.history.FavoriteManager;
import de.talnolor.data.request.stationtable.JourneyRequest;
import de.talnolor.main.TalnolorApp;
import de.talnolor.nav.Screen;
import de.talnolor.ui.planner.connectiondetails.ConnectionDetailsFragment;
import de.talnolor.ui.history.view.HistoryItemView;
import de.talnolor.ui.stationtable.request.StationTableRequestFragment;
import de.talnolor.ui.stationtable.view.StationTableResultView;
import de.talnolor.ui.view.FavoriteAndDistanceView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import standin.StandInServer;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HistoryQuickInputFragmentTest {

    @Rule
    public final Shown.App run = new Shown.App();

    @Test
    public void aBoardSearchIsListedInTheFavoritesAndOpensItsBoardAgain() throws Exception {
        // The server lives for the length of the test body and is closed even when an assertion
        // fails.
        try (StandInServer server = StandIns.start()) {
            ActivityController<TalnolorApp> controller = run.start(TalnolorApp.class, null);
            TalnolorApp app = controller.get();
            Location station = new Location("Central Station");
            station.setType(Location.TYPE_STATION);
            searchBoard(controller, station);
            Screen board = app.getCurrentScreen();

            controller.newIntent(new Intent("ACTION_SHOW_STACK").putExtra("EXTRA_STACK", "favorites"));
            // Both conditions are polled together, because the stack switch alone does not mean
            // the list has been filled.
            waitFor(() -> "favorites".equals(app.getCurrentStack()) && texts(app.getCurrentScreen().getView()).contains("Central Station"));
            // The full text list shows that the board search is the only entry after the four tab
            // labels.
            assertEquals("[Departure boards, Connections, Places, Saved trips, Central Station]", texts(app.getCurrentScreen().getView()).toString());
            // Marks the entry as a favourite through its row's button. The check below looks it up
            // with a JourneyRequest built like the one searchBoard sends.
            views(app.getCurrentScreen().getView(), FavoriteAndDistanceView.class).get(0).getFavoriteButton().performClick();
            assertTrue(FavoriteManager.isFavorite(new JourneyRequest(station, null, true)));

            assertTrue(tap(app.getCurrentScreen().getView(), "Central Station"));
            // the board is searched again, and the form below it holds the stop
            waitFor(() -> app.getCurrentScreen() instanceof StationTableResultView && app.getCurrentScreen() != board
                    && texts(app.getCurrentScreen().getView()).contains("RE 5"));
            // The reopened board belongs to the departure stack and is a new screen, not the one
            // captured earlier.
            assertEquals("departure", app.getCurrentStack());
            assertNotSame(board, app.getCurrentScreen());
            assertTrue(texts(app.getCurrentScreen().getView()).contains("RE 5"));
            // Back leads to the form that started the search. Waiting for its view avoids reading
            // a form that is not yet laid out.
            app.onBackPressed();
            waitFor(() -> app.getCurrentScreen() instanceof StationTableRequestFragment && app.getCurrentScreen().getView() != null);
            // The form has kept the station from the request that ran again.
            assertEquals("Central Station", ((TextView) view(app.getCurrentScreen().getView(), R.id.input_station)).getText().toString());
            // its arrivals board is listed apart from its departures board
            view(app.getCurrentScreen().getView(), R.id.radio_arrival).performClick();
            view(app.getCurrentScreen().getView(), R.id.button_search).performClick();
            // The wait relies on a text from the arrivals result, so the favourites are opened
            // only after the arrivals search has finished.
            waitFor(() -> app.getCurrentScreen() instanceof StationTableResultView && texts(app.getCurrentScreen().getView()).contains("3 ←"));
            controller.newIntent(new Intent("ACTION_SHOW_STACK").putExtra("EXTRA_STACK", "favorites"));
            waitFor(() -> "favorites".equals(app.getCurrentStack()) && texts(app.getCurrentScreen().getView()).contains("Arrivals"));
            // There are now two separate entries: the departures board and, under an Arrivals
            // label, the arrivals board of the same station.
            assertEquals("[Departure boards, Connections, Places, Saved trips, Central Station, Arrivals, Central Station]", texts(app.getCurrentScreen().getView()).toString());

            // a stored place asks whether it is the trip's start or destination
            FavoriteManager.setFavorite(new Location("Hospital"), true);
            // The place is stored directly through FavoriteManager rather than through a search.
            controller.newIntent(new Intent("ACTION_SHOW_STACK").putExtra("EXTRA_STACK", "favorites"));
            // tap is the last operand of &&, so it is tried only once the favourites stack is
            // shown, and it is repeated until the Places tab is found.
            waitFor(() -> "favorites".equals(app.getCurrentStack()) && tap(app.getCurrentScreen().getView(), "Places"));
            waitFor(() -> tap(app.getCurrentScreen().getView(), "Hospital"));
            // The choice is searched for in top(app), the window shown above the current screen.
            waitFor(() -> tap(top(app), "Use as start"));
            waitFor(() -> texts(app.getCurrentScreen().getView()).contains("Start: Hospital"));
            // Only the start was set, so the destination label carries no name.
            assertTrue(texts(app.getCurrentScreen().getView()).contains("Destination: "));
        }
    }

    @Test
    public void aSavedTripOpensFromTheFavouritesAndBackReturnsThere() throws Exception {
        try (StandInServer server = StandIns.start()) {
            ActivityController<TalnolorApp> controller = run.start(TalnolorApp.class, null);
            TalnolorApp app = controller.get();
            Shown.search(app, "Westfield", "University", DateTime.parse("2026-12-16 07:10"));
            // Opens the first connection's details, where the save button is.
            Shown.firstDetails(app);
            view(app.getCurrentScreen().getView(), R.id.button_quickaction_save).performClick();

            controller.newIntent(new Intent("ACTION_SHOW_STACK").putExtra("EXTRA_STACK", "favorites"));
            waitFor(() -> "favorites".equals(app.getCurrentStack()) && tap(app.getCurrentScreen().getView(), "Saved trips"));
            Screen favourites = app.getCurrentScreen();
            // waitFor retries the tap until the saved trip's 07:14 appears on the Saved trips tab.
            waitFor(() -> tap(favourites.getView(), "07:14"));
            waitFor(() -> app.getCurrentScreen() instanceof ConnectionDetailsFragment && app.getCurrentScreen().getView() != null);
            // The details must contain this exact line, spacing included.
            assertTrue(texts(app.getCurrentScreen().getView()).contains("07:41 07:43  University, Pl. A"));
            app.onBackPressed();
            // This is an identity comparison: back must return to the same favourites screen
            // instance that was left, not a rebuilt one.
            waitFor(() -> app.getCurrentScreen() == favourites);
            // back on the Saved trips tab: the saved trip shows again
            waitFor(() -> texts(favourites.getView()).contains("07:14"));
            assertTrue(texts(app.getCurrentScreen().getView()).containsAll(List.of("Departure boards", "Connections", "Places", "Saved trips", "07:14")));
        }
    }

    @Test
    public void aPlaceRenamedToNothingKeepsItsOwnName() throws Exception {
        try (StandInServer server = StandIns.start()) {
            ActivityController<TalnolorApp> controller = run.start(TalnolorApp.class, null);
            TalnolorApp app = controller.get();
            Shown.search(app, "Westfield", "University", DateTime.parse("2026-12-16 07:10"));
            // The search's result is awaited before Places is opened, where the search's stops are
            // expected to be listed.
            waitFor(() -> texts(app.getCurrentScreen().getView()).contains("07:14"));
            controller.newIntent(new Intent("ACTION_SHOW_STACK").putExtra("EXTRA_STACK", "favorites"));
            waitFor(() -> "favorites".equals(app.getCurrentStack()) && tap(app.getCurrentScreen().getView(), "Places"));
            waitFor(() -> texts(app.getCurrentScreen().getView()).contains("Westfield"));
            // Westfield's menu: Rename, the name emptied
            for (HistoryItemView row : views(app.getCurrentScreen().getView(), HistoryItemView.class)) {
                // Long-clicking the Westfield row opens its menu as a popup window.
                if (texts(row).contains("Westfield")) row.performLongClick();
            }
            // Idling the main looper lets the popup be posted before it is looked up.
            shadowOf(Looper.getMainLooper()).idle();
            // The popup is found as Robolectric's latest popup window rather than among the
            // activity's views.
            assertTrue(tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "Rename"));
            views(top(app), EditText.class).get(0).setText("");
            assertTrue(tap(top(app), "OK"));
            shadowOf(Looper.getMainLooper()).idle();
            // Westfield is still listed under its own name after the empty rename, and it follows
            // University.
            assertEquals("[Departure boards, Connections, Places, Saved trips, University, Westfield]", texts(app.getCurrentScreen().getView()).toString());
        }
    }

    @Test
    public void aStationRenamedToNothingStaysInEditModeWithItsButtons() throws Exception {
        try (StandInServer server = StandIns.start()) {
            ActivityController<TalnolorApp> controller = run.start(TalnolorApp.class, null);
            TalnolorApp app = controller.get();
            // the stations list in edit mode: the station's Rename, the name emptied
            StationTableRequestFragment form = stationsInEditMode(controller);
            // Rename is tapped inside the form's stations list, where edit mode shows it next to
            // the station.
            assertTrue(tap(view(form.getView(), R.id.tabhost_history), "Rename"));
            views(top(app), EditText.class).get(0).setText("");
            assertTrue(tap(top(app), "OK"));
            shadowOf(Looper.getMainLooper()).idle();
            // Done in place of Edit, with Rename and Delete still next to Central Station, shows
            // that the list stayed in edit mode.
            assertEquals("[Stations, Done, Delete all, Central Station, Rename, Delete]", texts(view(form.getView(), R.id.tabhost_history)).toString());
        }
    }

    @Test
    public void aStationDeletedFromTheFormsListLeavesIt() throws Exception {
        try (StandInServer server = StandIns.start()) {
            ActivityController<TalnolorApp> controller = run.start(TalnolorApp.class, null);
            TalnolorApp app = controller.get();
            StationTableRequestFragment form = stationsInEditMode(controller);
            assertTrue(tap(view(form.getView(), R.id.tabhost_history), "Delete"));
            // The deletion asks for confirmation in a window above the screen.
            assertTrue(tap(top(app), "yes"));
            // The list updates later, so the wait polls until the station is gone before the
            // assertion.
            waitFor(() -> !texts(view(form.getView(), R.id.tabhost_history)).contains("Central Station"));
            assertFalse(texts(view(form.getView(), R.id.tabhost_history)).toString(), texts(view(form.getView(), R.id.tabhost_history)).contains("Central Station"));
        }
    }

    /**
     * NATIVE graphics mode gives real text layout, which the label, ellipsis and visibility checks
     * below depend on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachFavouritesTabLabelIsDrawnWholeAndATabBeyondTheWindowIsReachedAndSwitchedTo() throws Exception {
        try (StandInServer server = StandIns.start()) {
            ActivityController<TalnolorApp> controller = run.start(TalnolorApp.class, null);
            TalnolorApp app = controller.get();
            // This time the favourites are opened through the navigation drawer.
            drawer(controller, "Favourites");
            waitFor(() -> "favorites".equals(app.getCurrentStack()) && texts(app.getCurrentScreen().getView()).contains("Saved trips"));
            TabLayout row = views(app.getCurrentScreen().getView(), TabLayout.class).get(0);
            for (TextView label : views(row, TextView.class)) {
                // A label passes only if wordsWhole holds and its last line has no ellipsis. The
                // assertion message names the label that failed.
                assertTrue(label.getText() + " broken in a word", Shown.wordsWhole(label) && label.getLayout().getEllipsisCount(label.getLineCount() - 1) == 0);
            }
            // Saved trips lies beyond the window's edge until the row is scrolled sideways, as a finger does; a tap on it then switches to it
            View saved = (View) views(row, TextView.class).get(3).getParent();
            // The fourth tab's view is the parent of its label text.
            Rect shown = new Rect();
            // getGlobalVisibleRect is false when the tab is not visible at all, and a narrower
            // visible width means it is clipped; either case passes this check.
            assertFalse(saved.getGlobalVisibleRect(shown) && shown.width() == saved.getWidth());
            // Scrolling to the tab's right edge brings all of the tab into the window.
            row.scrollTo(saved.getRight(), 0);
            assertTrue(saved.getGlobalVisibleRect(shown) && shown.width() == saved.getWidth());
            assertTrue(tap(row, "Saved trips"));
            // The selection may follow the tap later, so it is awaited. If it still fails, the
            // assertion message lists the screen's texts.
            waitFor(() -> row.getTabAt(3).isSelected());
            assertTrue(texts(app.getCurrentScreen().getView()).toString(), row.getTabAt(3).isSelected());
        }
    }

    /** Central Station's board searched from the Departures form, and back on the form its stations list in edit mode. */
    private static StationTableRequestFragment stationsInEditMode(ActivityController<TalnolorApp> controller) throws InterruptedException {
        TalnolorApp app = controller.get();
        Location station = new Location("Central Station");
        station.setType(Location.TYPE_STATION);
        StationTableRequestFragment form = searchBoard(controller, station);
        // Back from the board result returns to the form.
        app.onBackPressed();
        // Comparing identity with form confirms that the same form instance is back, and that it
        // has a view before its list is used.
        waitFor(() -> app.getCurrentScreen() == form && form.getView() != null);
        // Edit switches the stations list into edit mode.
        assertTrue(tap(view(form.getView(), R.id.tabhost_history), "Edit"));
        return form;
    }

    /** The station's board searched from the Departures form, which is returned. */
    private static StationTableRequestFragment searchBoard(ActivityController<TalnolorApp> controller, Location station) throws InterruptedException {
        TalnolorApp app = controller.get();
        // Opens the departure stack by intent; once the wait ends, the form is its current screen.
        controller.newIntent(new Intent("ACTION_SHOW_STACK").putExtra("EXTRA_STACK", "departure"));
        waitFor(() -> app.getCurrentScreen() instanceof StationTableRequestFragment);
        StationTableRequestFragment form = (StationTableRequestFragment) app.getCurrentScreen();
        // The request is set on the form directly instead of being typed in, and the search button
        // sends it.
        form.setRequest(new JourneyRequest(station, null, true));
        view(form.getView(), R.id.button_search).performClick();
        // RE 5 in the result shows that the board search has finished.
        waitFor(() -> app.getCurrentScreen() instanceof StationTableResultView && texts(app.getCurrentScreen().getView()).contains("RE 5"));
        // The form, not the result, is returned so that callers can come back to it with back.
        return form;
    }
}
