package de.talnolor.ui.takemethere.screen;

import static de.talnolor.app.Shown.tap;
import static de.talnolor.app.Shown.texts;
import static de.talnolor.app.Shown.top;
import static de.talnolor.app.Shown.view;
import static de.talnolor.app.Shown.views;
import static de.talnolor.app.Shown.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.EditText;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.app.Shown;
import de.talnolor.app.StandIns;
import de.talnolor.main.TalnolorApp;
import de.talnolor.nav.Screen;
import de.talnolor.planner.details.ConnectionDetailsScreen;
import de.talnolor.ui.input.InputScreen;
import de.talnolor.ui.view.ConnectionView;
import de.talnolor.ui.view.DialTakeMeThereItemView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FavoriteLocationScreenTest {

    @Rule
    public final Shown.App run = new Shown.App();

    @Test
    public void aPlaceOnTheKidsDialLeadsToAWalkPageNamingTheProductsAtTheStop() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Shown.setPosition(50.9990, 10.0000); // some 110 m from Central Station
        try (StandInServer server = StandIns.start()) {
            ActivityController<TalnolorApp> controller = run.start(TalnolorApp.class, null);
            TalnolorApp app = controller.get();
            addPlace(controller, "School", "Hospital");
            Shown.drawer(controller, "Where do you want to go?");
            waitFor(() -> !views(app.getCurrentScreen().getView(), DialTakeMeThereItemView.class).isEmpty());
            place(app, "School").performLongClick();
            waitFor(() -> !views(app.getCurrentScreen().getView(), RecyclerView.class).isEmpty()
                    && views(app.getCurrentScreen().getView(), RecyclerView.class).get(0).getChildCount() > 0);
            views(app.getCurrentScreen().getView(), RecyclerView.class).get(0).getChildAt(0).performClick();
            waitFor(() -> app.getCurrentScreen() instanceof ConnectionDetailsScreen && texts(app.getCurrentScreen().getView()).contains("Central Station"));
            view(app.getCurrentScreen().getView(), R.id.fab_start_navigation).performClick();
            waitFor(() -> texts(app.getCurrentScreen().getView()).contains("Walk to the stop"));
            // the walk to Central Station for the Tram 3; the RE 5 and the Tram 3 stop there (by their short names)
            List<String> page = texts(app.getCurrentScreen().getView());
            assertTrue(page.toString(), page.contains("Tram 3 There you take: 5, 3"));
        }
    }

    @Test
    public void renamingAPlaceToATakenNameAsksBeforeReplacingIt() throws Exception {
        try (StandInServer server = StandIns.start()) {
            ActivityController<TalnolorApp> controller = run.start(TalnolorApp.class, null);
            TalnolorApp app = controller.get();
            addPlace(controller, "Home", "Central Station");
            addPlace(controller, "Work", "Hospital");

            Shown.drawer(controller, "Favourites");
            assertTrue(tap(app.getCurrentScreen().getView(), "Connections"));
            waitFor(() -> !views(app.getCurrentScreen().getView(), DialTakeMeThereItemView.class).isEmpty());
            place(app, "Work").performLongClick();
            waitFor(() -> app.getCurrentScreen() instanceof FavoriteLocationScreen);
            FavoriteLocationScreen editor = (FavoriteLocationScreen) app.getCurrentScreen();
            ((EditText) view(editor.getView(), R.id.input_takemethere_name)).setText("Home");
            // another place, picked on the input screen, before saving
            pick(app, editor, "Airport");
            assertEquals("Airport", ((TextView) view(editor.getView(), R.id.button_takemethere_location)).getText().toString());

            assertTrue(tap(editor.getView(), "Save"));
            waitFor(() -> texts(top(app)).contains("A favourite named Home already exists. Replace it?"));
            assertTrue(texts(top(app)).contains("A favourite named Home already exists. Replace it?"));
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Shown.drawer(controller, "Favourites");
            assertTrue(tap(app.getCurrentScreen().getView(), "Connections"));
            waitFor(() -> !views(app.getCurrentScreen().getView(), DialTakeMeThereItemView.class).isEmpty());
            // one place is left (beside the strip's add button)
            List<String> strip = new ArrayList<>();
            for (DialTakeMeThereItemView place : views(app.getCurrentScreen().getView(), DialTakeMeThereItemView.class)) strip.add(String.valueOf(place.getContentDescription()));
            assertEquals("[Home, null]", strip.toString());
            place(app, "Home").performLongClick();
            waitFor(() -> app.getCurrentScreen() instanceof FavoriteLocationScreen);
            assertEquals("Airport", ((TextView) view(app.getCurrentScreen().getView(), R.id.button_takemethere_location)).getText().toString());
        }
    }

    @Test
    public void aPlaceInTheStripSearchesTheTripFromTheCurrentPosition() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Shown.setPosition(50.9935, 9.9730); // some 100 m from Westfield
        try (StandInServer server = StandIns.start()) {
            ActivityController<TalnolorApp> controller = run.start(TalnolorApp.class, null);
            TalnolorApp app = controller.get();
            addPlace(controller, "Home", "Hospital");
            Shown.drawer(controller, "Favourites");
            assertTrue(tap(app.getCurrentScreen().getView(), "Places"));
            waitFor(() -> !views(app.getCurrentScreen().getView(), DialTakeMeThereItemView.class).isEmpty());
            place(app, "Home").performClick();
            waitFor(() -> !views(app.getCurrentScreen().getView(), ConnectionView.class).isEmpty());
            List<String> first = texts(views(app.getCurrentScreen().getView(), ConnectionView.class).get(0));
            assertTrue(first.toString(), first.get(1).startsWith("Current position (50.9935° N 9.973° E)"));
            assertEquals("Hospital", first.get(3));
        }
    }

    /** Adds a place from the drawer's "Take me there": its name, and the stop picked on the input screen. */
    private static void addPlace(ActivityController<TalnolorApp> controller, String name, String stop) throws InterruptedException {
        TalnolorApp app = controller.get();
        Shown.drawer(controller, "Take me there");
        waitFor(() -> app.getCurrentScreen().getView() != null);
        ((EditText) view(app.getCurrentScreen().getView(), R.id.input_takemethere_name)).setText(name);
        pick(app, app.getCurrentScreen(), stop);
        // a picture: the first icon of the picker
        Screen editor = app.getCurrentScreen();
        assertTrue(tap(editor.getView(), "Choose picture"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "Choose icon"));
        waitFor(() -> app.getCurrentScreen() instanceof IconPickerScreen && app.getCurrentScreen().getView() != null);
        GridView icons = views(app.getCurrentScreen().getView(), GridView.class).get(0);
        icons.performItemClick(icons.getChildAt(0), 0, icons.getItemIdAtPosition(0));
        waitFor(() -> app.getCurrentScreen() == editor && editor.getView() != null);
        assertTrue(tap(editor.getView(), "Save"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the place button of the screen and picks the stop from the server's matches of its name. */
    private static void pick(TalnolorApp app, Screen screen, String stop) throws InterruptedException {
        view(screen.getView(), R.id.button_takemethere_location).performClick();
        waitFor(() -> app.getCurrentScreen() instanceof InputScreen);
        views(app.getCurrentScreen().getView(), EditText.class).get(0).setText(stop);
        waitFor(() -> tap(app.getCurrentScreen().getView(), stop));
        waitFor(() -> app.getCurrentScreen() == screen && screen.getView() != null);
    }

    private static DialTakeMeThereItemView place(TalnolorApp app, String name) {
        for (DialTakeMeThereItemView place : views(app.getCurrentScreen().getView(), DialTakeMeThereItemView.class)) {
            if (name.equals(String.valueOf(place.getContentDescription()))) return place;
        }
        throw new AssertionError("no place " + name);
    }
}
