package de.talnolor.maps;

import static de.talnolor.app.Shown.setPosition;
import static de.talnolor.app.Shown.drawer;
import static de.talnolor.app.Shown.firstDetails;
import static de.talnolor.app.Shown.search;
import static de.talnolor.app.Shown.tap;
import static de.talnolor.app.Shown.texts;
import static de.talnolor.app.Shown.view;
import static de.talnolor.app.Shown.views;
import static de.talnolor.app.Shown.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SwitchCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import de.talnolor.android.arriva.R;
import de.talnolor.app.Shown;
import de.talnolor.app.StandIns;
import de.talnolor.ar.ARActivity;
import de.talnolor.data.DateTime;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.request.stationtable.JourneyRequest;
import de.talnolor.main.TalnolorApp;
import de.talnolor.maps.screen.MapScreen;
import de.talnolor.maps.view.MapView;
import de.talnolor.maps.view.render.PlainMapRenderer;
import de.talnolor.nav.Screen;
import de.talnolor.navigation.map.NavigateMapScreen;
import de.talnolor.ui.input.InputScreen;
import de.talnolor.ui.planner.connectiondetails.ConnectionDetailsFragment;
import de.talnolor.ui.screen.RouteDetailsScreen;
import de.talnolor.ui.stationtable.request.StationTableRequestFragment;
import de.talnolor.ui.stationtable.view.StationTableResultView;
import de.talnolor.ui.view.ComplexToggleButton;
import de.talnolor.ui.view.ConnectionView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import standin.StandInServer;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

/** The map sections from the program's start, answered by the stand-ins (stubs/standin/timetable.txt). */
@RunWith(RobolectricTestRunner.class)
public class MapJobsTest {

    /** The colour of the trams' icon on the map. */
    private static final int TRAM = 0xFF6A1B9A;
    /** The colour of a highlighted route on the map. */
    private static final int ROUTE = 0xFFC01020;

    @Rule
    public final Shown.App run = new Shown.App();

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        setPosition(51.0005, 10.0010);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theMobilityMapShowsTheStopsAroundThePositionAndAStopsFlyoutLeadsToItsDepartures() throws Exception {
        try (StandInServer server = StandIns.start()) {
            TalnolorApp app = fromDrawer("Map");
            assertEquals("Map", app.getSupportActionBar().getTitle().toString());
            // Market Square, 300 m from the position: its pin answers a tap once the stops are loaded; its flyout tells how far it is.
            flyout(app, 51.0025, 10.0040, "Market Square");
            List<String> flyout = texts(app.getCurrentScreen().getView());
            assertTrue(flyout.toString(), flyout.containsAll(List.of("Market Square", "As start", "As destination", "Departures")));
            assertTrue(flyout.toString(), flyout.stream().anyMatch(text -> text.matches("3\\d\\d m")));
            // each button's label reads whole
            for (String label : List.of("As start", "As destination", "Departures")) {
                assertTrue(label + " broken in a word", Shown.wordsWhole(button(app.getCurrentScreen().getView(), label)));
            }

            button(app.getCurrentScreen().getView(), "Departures").performClick();
            waitFor(() -> app.getCurrentScreen() instanceof StationTableResultView && texts(app.getCurrentScreen().getView()).contains("Tram 3"));
            List<String> board = texts(app.getCurrentScreen().getView());
            assertTrue(board.toString(), board.contains("Market Square") && board.contains("Tram 3"));
        }
    }

    @Test
    public void aStopsFlyoutStarMakesItAFavouritePlace() throws Exception {
        try (StandInServer server = StandIns.start()) {
            ActivityController<TalnolorApp> controller = run.start(TalnolorApp.class, null);
            TalnolorApp app = controller.get();
            drawer(controller, "Map");
            View screen = flyout(app, 51.0025, 10.0040, "Market Square");
            tapShown(app, views(screen, ImageButton.class).stream().filter(star -> "Favourite".contentEquals(star.getContentDescription())).findFirst().get());
            drawer(controller, "Favourites");
            waitFor(() -> tap(app.getCurrentScreen().getView(), "Places"));
            waitFor(() -> texts(app.getCurrentScreen().getView()).contains("Market Square"));
            assertTrue(texts(app.getCurrentScreen().getView()).toString(), texts(app.getCurrentScreen().getView()).contains("Market Square"));
        }
    }

    @Test
    public void aStopsFlyoutShownAgainTellsItsDistanceFromTheLatestFix() throws Exception {
        try (StandInServer server = StandIns.start()) {
            ActivityController<TalnolorApp> controller = run.start(TalnolorApp.class, null);
            TalnolorApp app = controller.get();
            drawer(controller, "Map");
            View map = flyout(app, 51.0025, 10.0040, "Market Square");
            assertTrue(texts(map).toString(), texts(map).contains("306 m"));
            // the next fix comes while Favourites are shown; back on the map, Market Square's flyout, left open, tells the distance from there
            drawer(controller, "Favourites");
            setPosition(51.0050, 10.0110);
            drawer(controller, "Map");
            waitFor(() -> texts(app.getCurrentScreen().getView()).contains("565 m"));
            List<String> shown = texts(app.getCurrentScreen().getView());
            assertTrue(shown.toString(), shown.contains("Market Square") && shown.contains("565 m"));
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theStopsShortcutSaysItIsOnWhileTheMapShowsStops() throws Exception {
        try (StandInServer server = StandIns.start()) {
            TalnolorApp app = fromDrawer("Map");
            flyout(app, 51.0025, 10.0040, "Market Square");
            View shortcut = views(app.getCurrentScreen().getView(), ComplexToggleButton.class).get(0);
            assertEquals("Stops, on", shortcut.getContentDescription());
            // a finger high (48 dp)
            assertTrue(shortcut.getHeight() + " px", shortcut.getHeight() >= 48 * app.getResources().getDisplayMetrics().density);
            // a tap takes the stops off the map
            shortcut.performClick();
            assertEquals("Stops, off", shortcut.getContentDescription());
        }
    }

    @Test
    public void aMapMovedQuicklyToAndFroStillShowsItsStopsAndOffersNoCrashReport() throws Exception {
        try (StandInServer server = StandIns.start()) {
            TalnolorApp app = fromDrawer("Map");
            waitFor(() -> !views(app.getCurrentScreen().getView(), MapView.class).isEmpty());
            MapView map = views(app.getCurrentScreen().getView(), MapView.class).get(0);
            // each move asks for the stops anew and cancels those still under way; a crash of the app
            // would offer its report in a notification
            for (int i = 0; i < 20; i++) {
                drag(map, 51.0025 - i % 2 * 0.002, 10.0040);
            }
            flyout(app, 51.0025, 10.0040, "Market Square");
            NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            assertEquals(0, shadowOf(notifications).getAllNotifications().stream()
                    .filter(shown -> "Send Crash Report".equals(String.valueOf(shadowOf(shown).getContentText()))).count());
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aBoardOpenedByALinkNamingItsStopShowsItsLiveMap() throws Exception {
        try (StandInServer server = StandIns.start()) {
            DateTime.setServerTime(DateTime.parse(new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " 07:43"));
            TalnolorApp app = start(new Intent(Intent.ACTION_VIEW, Uri.parse("haf://stboard?input=Market%20Square&start=1"))).get();
            waitFor(() -> app.getCurrentScreen() instanceof StationTableResultView && texts(app.getCurrentScreen().getView()).contains("Tram 3"));
            Shown.menu(app, "Show live map");
            waitFor(() -> texts(app.getCurrentScreen().getView()).contains("Live map off"));
            assertTrue(view(app.getCurrentScreen().getView(), R.id.fragment_stationtable_livemap).getHeight() > 0);
            assertTrue(texts(app.getCurrentScreen().getView()).containsAll(List.of("Market Square", "Tram 3", "Live map off")));
            // the window is drawn, the stop known by name alone without a pin, the tram between Central Station and Market Square on it
            MapView map = views(app.getCurrentScreen().getView(), MapView.class).get(0);
            Rect all = new Rect(0, 0, map.getWidth(), map.getHeight());
            Shown.drawn(map.getRootView());
            waitFor(() -> drawn(map, TRAM, all) > 0);
            assertTrue(drawn(map, TRAM, all) > 0);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theLiveMapSwitchedOnInTheOptionsIsOfferedOffByTheMapsButton() throws Exception {
        try (StandInServer server = StandIns.start()) {
            TalnolorApp app = fromDrawer("Map");
            assertTrue(tap(app.getCurrentScreen().getView(), "Options"));
            // the sheet's toggle says the live map's state; a tap switches it (its tap reports no click listener, so it is not the wait)
            waitFor(() -> texts(Shown.top(app)).contains("Live map off"));
            tap(Shown.top(app), "Live map off");
            ShadowDialog.getLatestDialog().onBackPressed();
            List<String> bar = texts(app.getCurrentScreen().getView());
            assertTrue(bar.toString(), bar.contains("Live map off") && !bar.contains("Live map on"));
            // the sheet's switch turned off turns its toggle off too
            assertTrue(tap(app.getCurrentScreen().getView(), "Options"));
            waitFor(() -> texts(Shown.top(app)).contains("Live map on"));
            // the switch is a finger high (48 dp), its words off the screen's edge
            SwitchCompat live = views(Shown.top(app), SwitchCompat.class).get(0);
            int[] at = new int[2];
            live.getLocationOnScreen(at);
            assertTrue(live.getHeight() + " px high, words at " + (at[0] + live.getCompoundPaddingLeft()) + " px from the edge",
                    live.getHeight() >= 48 * app.getResources().getDisplayMetrics().density && at[0] + live.getCompoundPaddingLeft() > 0);
            live.performClick();
            assertEquals("[Live map off, Live map on]", texts(Shown.top(app)).toString());
        }
    }

    @Test
    public void aStopChosenOnTheMapBecomesTheDestinationOfTheTripSearch() throws Exception {
        try (StandInServer server = StandIns.start()) {
            TalnolorApp app = start(new Intent(Intent.ACTION_MAIN)).get();
            // The map's Back, tapped where it shows, leaves the picker taking no stop; its one button, OK, takes it.
            for (String choice : new String[]{"Back", "OK"}) {
                assertTrue(tap(app.getCurrentScreen().getView(), "Destination: "));
                waitFor(() -> texts(app.getCurrentScreen().getView()).contains("Choose on the map"));
                assertTrue(tap(app.getCurrentScreen().getView(), "Choose on the map"));
                waitFor(() -> app.getCurrentScreen() instanceof MapScreen && !views(app.getCurrentScreen().getView(), MapView.class).isEmpty());
                // The map is moved until Market Square lies under its centre marker.
                pick(app, 51.0025, 10.0040, "Market Square");
                MapView map = views(app.getCurrentScreen().getView(), MapView.class).get(0);
                // "+" and "−", which the picked stop's panel leaves free, double the drawn distance from Market Square to Central Station and halve it again
                int far = drawnDistance(map);
                tapShown(app, button(app.getCurrentScreen().getView(), "+"));
                waitFor(() -> drawnDistance(map) > far);
                assertEquals(2 * far, drawnDistance(map), 4);
                tapShown(app, button(app.getCurrentScreen().getView(), "−"));
                waitFor(() -> drawnDistance(map) < 2 * far - 4);
                assertEquals(far, drawnDistance(map), 2);
                waitFor(() -> texts(app.getCurrentScreen().getView()).contains("Market Square"));
                // a finger on the lower half of the button, which the picked stop's panel leaves free
                Rect shown = new Rect();
                assertTrue(button(app.getCurrentScreen().getView(), choice).getGlobalVisibleRect(shown));
                tapWindow(app, shown.exactCenterX(), shown.bottom - shown.height() / 4f);
                waitFor(() -> !(app.getCurrentScreen() instanceof MapScreen) && app.getCurrentScreen().getView() != null);
                assertEquals(app.getCurrentScreen() + " " + texts(app.getCurrentScreen().getView()), choice.equals("OK"), texts(app.getCurrentScreen().getView()).contains("Destination: Market Square"));
            }
        }
    }

    private static int drawnDistance(MapView map) {
        Point square = map.toScreenPoint(new GeoPoint(51002500, 10004000), new Point());
        Point station = map.toScreenPoint(new GeoPoint(51000000, 10000000), new Point());
        return (int) Math.hypot(square.x - station.x, square.y - station.y);
    }

    @Test
    public void aStopChosenOnTheBoardFormsMapGetsItsBoard() throws Exception {
        try (StandInServer server = StandIns.start()) {
            TalnolorApp app = fromDrawer("Departures");
            pick(app, 51.0025, 10.0040, "Market Square");
            assertTrue(tap(app.getCurrentScreen().getView(), "From here"));
            TextView stop = view(app.getCurrentScreen().getView(), R.id.input_station);
            waitFor(() -> "Market Square".contentEquals(stop.getText()));
            assertEquals("Market Square", stop.getText().toString());

            view(app.getCurrentScreen().getView(), R.id.button_search).performClick();
            waitFor(() -> app.getCurrentScreen() instanceof StationTableResultView && texts(app.getCurrentScreen().getView()).contains("Tram 3"));
            List<String> board = texts(app.getCurrentScreen().getView());
            assertTrue(board.toString(), board.contains("Market Square") && board.contains("Tram 3"));
        }
    }

    @Test
    public void theBoardFormShowsItsFieldsAboveItsMapWhichATouchExpandsUntilBackAndItsShownSearchButtonGetsTheBoard() throws Exception {
        try (StandInServer server = StandIns.start()) {
            TalnolorApp app = fromDrawer("Departures");
            StationTableRequestFragment form = (StationTableRequestFragment) app.getCurrentScreen();
            waitFor(() -> !views(form.getView(), MapView.class).isEmpty());
            MapView map = views(form.getView(), MapView.class).get(0);
            // the station field, shown in full, opens the stop search where it is tapped
            tapShown(app, view(form.getView(), R.id.input_station));
            waitFor(() -> app.getCurrentScreen() instanceof InputScreen);
            views(app.getCurrentScreen().getView(), EditText.class).get(0).setText("Univ");
            waitFor(() -> tap(app.getCurrentScreen().getView(), "University"));
            waitFor(() -> app.getCurrentScreen() == form && form.getView() != null);
            JourneyRequest request = form.buildRequest();
            request.setDateTime(DateTime.parse("2026-12-16 07:40"));
            form.setRequest(request);

            // the map shows the device's position below the form
            Rect mapShown = new Rect();
            assertTrue(map.getGlobalVisibleRect(mapShown));
            Rect search = new Rect();
            view(form.getView(), R.id.button_search).getGlobalVisibleRect(search);
            Point position = map.toScreenPoint(new GeoPoint(51000500, 10001000), new Point());
            position.offset(mapShown.left, mapShown.top);
            assertTrue(position + " " + search + " " + mapShown, position.y > search.bottom && mapShown.contains(position.x, position.y));

            // a touch on the map below the form expands the map: the form slides out of sight
            tapWindow(app, mapShown.centerX(), mapShown.bottom - 20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertFalse(view(form.getView(), R.id.input_station).getGlobalVisibleRect(new Rect()));
            assertFalse(view(form.getView(), R.id.button_search).getGlobalVisibleRect(new Rect()));
            // back brings the form back, and its search button, tapped where it is shown, gets the board
            app.onBackPressed();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(app.getCurrentScreen() == form);
            tapShown(app, view(form.getView(), R.id.button_search));
            waitFor(() -> app.getCurrentScreen() instanceof StationTableResultView && texts(app.getCurrentScreen().getView()).contains("Tram 3"));
            List<String> board = texts(app.getCurrentScreen().getView());
            assertTrue(board.toString(), board.contains("University") && board.contains("07:40"));
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theExpandedBoardMapOffersAStopWithButtonsWhoseLabelsReadWhole() throws Exception {
        try (StandInServer server = StandIns.start()) {
            TalnolorApp app = fromDrawer("Departures");
            waitFor(() -> !views(app.getCurrentScreen().getView(), MapView.class).isEmpty());
            Rect mapShown = new Rect();
            views(app.getCurrentScreen().getView(), MapView.class).get(0).getGlobalVisibleRect(mapShown);
            tapWindow(app, mapShown.centerX(), mapShown.bottom - 20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            pick(app, 51.0025, 10.0040, "Market Square");
            for (String label : List.of("From here", "Via here", "To here", "Close")) {
                assertTrue(label + " broken in a word", Shown.wordsWhole(button(app.getCurrentScreen().getView(), label)));
            }
        }
    }

    @Test
    public void backAfterTheBoardFormsTimeDialogBringsTheFormBackOverItsExpandedMap() throws Exception {
        try (StandInServer server = StandIns.start()) {
            ActivityController<TalnolorApp> controller = run.start(TalnolorApp.class, null);
            TalnolorApp app = controller.get();
            drawer(controller, "Departures");
            waitFor(() -> app.getCurrentScreen() instanceof StationTableRequestFragment && !views(app.getCurrentScreen().getView(), MapView.class).isEmpty());
            Screen form = app.getCurrentScreen();
            tapShown(app, view(form.getView(), R.id.input_station));
            waitFor(() -> app.getCurrentScreen() instanceof InputScreen);
            views(app.getCurrentScreen().getView(), EditText.class).get(0).setText("Univ");
            waitFor(() -> tap(app.getCurrentScreen().getView(), "University"));
            waitFor(() -> app.getCurrentScreen() == form && form.getView() != null);
            // the time row's dialog, closed with Cancel
            tapShown(app, view(form.getView(), R.id.button_request_time));
            assertTrue(tap(Shown.top(app), "Cancel"));

            Rect mapShown = new Rect();
            views(form.getView(), MapView.class).get(0).getGlobalVisibleRect(mapShown);
            tapWindow(app, mapShown.centerX(), mapShown.bottom - 20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            app.onBackPressed();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(app.getCurrentScreen() + "", app.getCurrentScreen() == form);
            assertTrue(view(form.getView(), R.id.input_station).getGlobalVisibleRect(new Rect()));
            // Departures again shows the form
            drawer(controller, "Departures");
            waitFor(() -> app.getCurrentScreen() instanceof StationTableRequestFragment && app.getCurrentScreen().getView() != null);
            assertTrue(view(app.getCurrentScreen().getView(), R.id.input_station).getGlobalVisibleRect(new Rect()));
        }
    }

    @Test
    public void theExpandedBoardMapIsDrawnUpToItsTopAndBackPadsItForTheFormAgain() throws Exception {
        try (StandInServer server = StandIns.start()) {
            TalnolorApp app = fromDrawer("Departures");
            Screen form = app.getCurrentScreen();
            waitFor(() -> !views(form.getView(), MapView.class).isEmpty());
            MapView map = views(form.getView(), MapView.class).get(0);
            View drawn = views(map, PlainMapRenderer.class).get(0);
            Rect mapShown = new Rect(), drawnShown = new Rect(), formShown = new Rect();
            map.getGlobalVisibleRect(mapShown);
            tapWindow(app, mapShown.centerX(), mapShown.bottom - 20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            drawn.getGlobalVisibleRect(drawnShown);
            assertEquals(mapShown, drawnShown);

            app.onBackPressed();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            view(form.getView(), R.id.container).getGlobalVisibleRect(formShown);
            drawn.getGlobalVisibleRect(drawnShown);
            assertEquals(formShown.bottom, drawnShown.top);
        }
    }

    @Test
    public void aNetworkPlanIsDownloadedFromThePlanListAndShown() throws Exception {
        try (StandInServer server = StandIns.start()) {
            // The network maps list the network plan only, not the fare zones.
            Bitmap plan = plan("Network maps", "Network plan");
            // The plan's sixteen tiles (4 x 4 of 256 pixels) drawn as one image.
            assertEquals("1024x1024", plan.getWidth() + "x" + plan.getHeight());
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theFareZonePlanIsDownloadedAndShownInItsSection() throws Exception {
        try (StandInServer server = StandIns.start()) {
            // the stops coloured by their zones A, B and C
            assertTrue(colours(plan("Fare zone maps", "Fare zones")).containsAll(List.of(0xFF2E7D32, 0xFF1565C0, 0xFFC62828)));
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theConstructionPlanOfTheTramNoticeIsDownloadedAndShown() throws Exception {
        try (StandInServer server = StandIns.start()) {
            // The notice on Tram 3: the tram's line is marked (orange) instead of drawn in its own colour (blue).
            List<Integer> colours = colours(plan("Construction work", "Signal fault at Town Hall"));
            assertTrue(colours.contains(0xFFFFC800) && !colours.contains(0xFF0000FF));
        }
    }

    @Test
    public void stopsTakenFromTheMapAsStartAndAsDestinationBothStandInThePlannersForm() throws Exception {
        try (StandInServer server = StandIns.start()) {
            ActivityController<TalnolorApp> controller = run.start(TalnolorApp.class, null);
            TalnolorApp app = controller.get();
            drawer(controller, "Map");
            button(flyout(app, 51.0025, 10.0040, "Market Square"), "As start").performClick();
            waitFor(() -> texts(app.getCurrentScreen().getView()).contains("Start: Market Square"));
            drawer(controller, "Map");
            waitFor(() -> !views(app.getCurrentScreen().getView(), MapView.class).isEmpty());
            // the map shows no flyout of the earlier pick
            assertFalse(texts(app.getCurrentScreen().getView()).contains("As start"));
            button(flyout(app, 51.0, 10.0, "Central Station"), "As destination").performClick();
            waitFor(() -> texts(app.getCurrentScreen().getView()).contains("Destination: Central Station"));
            List<String> form = texts(app.getCurrentScreen().getView());
            assertTrue(form.toString(), form.containsAll(List.of("Start: Market Square", "Destination: Central Station")));
        }
    }

    @Test
    public void myPositionCentresTheMapOnTheLatestFix() throws Exception {
        try (StandInServer server = StandIns.start()) {
            TalnolorApp app = fromDrawer("Map");
            flyout(app, 51.0025, 10.0040, "Market Square");
            // once the map shows its stops, the next fix comes at University, 1.2 km away
            setPosition(51.0080, 10.0150);
            button(app.getCurrentScreen().getView(), "My position").performClick();
            MapView map = views(app.getCurrentScreen().getView(), MapView.class).get(0);
            waitFor(() -> {
                if (!texts(app.getCurrentScreen().getView()).contains("University")) {
                    touch(map, map.getWidth() / 2f, map.getHeight() / 2f);
                }
                return texts(app.getCurrentScreen().getView()).contains("University");
            });
            assertTrue(texts(app.getCurrentScreen().getView()).contains("University"));
        }
    }

    @Test
    public void navigationFollowsThePositionToTheChangeAndEndsAtTheArrival() throws Exception {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        try (StandInServer server = StandIns.start()) {
            DateTime.setServerTime(DateTime.parse(today + " 07:40"));
            ActivityController<TalnolorApp> controller = start(new Intent(Intent.ACTION_MAIN));
            TalnolorApp app = controller.get();
            search(app, "Westfield", "University", DateTime.parse(today + " 07:40"));
            firstDetails(app);
            view(app.getCurrentScreen().getView(), R.id.button_quickaction_navigate).performClick();
            waitFor(() -> app.getCurrentScreen() instanceof NavigateMapScreen && texts(app.getCurrentScreen().getView()).contains("Stop")
                    && views(app.getCurrentScreen().getView(), ViewPager.class).get(0).getCurrentItem() == 1);
            // Back on the details, their navigate button and the notification's intent open the running navigation again.
            app.onBackPressed();
            waitFor(() -> app.getCurrentScreen() instanceof ConnectionDetailsFragment);
            assertTrue(app.getCurrentScreen() instanceof ConnectionDetailsFragment);
            view(app.getCurrentScreen().getView(), R.id.button_quickaction_navigate).performClick();
            waitFor(() -> app.getCurrentScreen() instanceof NavigateMapScreen);
            assertTrue(app.getCurrentScreen() instanceof NavigateMapScreen);
            app.onBackPressed();
            waitFor(() -> app.getCurrentScreen() instanceof ConnectionDetailsFragment);
            controller.newIntent(new Intent("de.talnolor.android.action.SHOW_NAVIGATION"));
            waitFor(() -> app.getCurrentScreen() instanceof NavigateMapScreen && texts(app.getCurrentScreen().getView()).contains("Stop")
                    && views(app.getCurrentScreen().getView(), ViewPager.class).get(0).getCurrentItem() == 1);
            assertTrue(texts(app.getCurrentScreen().getView()).contains("Stop"));
            ViewPager cards = views(app.getCurrentScreen().getView(), ViewPager.class).get(0);
            // RE 5 Westfield 07:44 - Central Station 07:51, Tram 3 08:02 - University 08:11: card 1 is the train's.
            assertEquals(1, cards.getCurrentItem());

            // The speech engine starts and speaks the train's instruction.
            TextToSpeech speech = ShadowTextToSpeech.getLastTextToSpeechInstance();
            shadowOf(speech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
            assertEquals("1 more stop to Central Station", shadowOf(speech).getLastSpokenText());

            // At Central Station the tram's card comes up, and its instruction is spoken, the train's being done.
            setPosition(51.0, 10.0);
            waitFor(() -> cards.getCurrentItem() == 2);
            assertEquals(2, cards.getCurrentItem());
            assertTrue(texts(cards).toString(), texts(cards).contains("Get off at your destination University"));
            waitFor(() -> "3 more stops to University".equals(shadowOf(speech).getLastSpokenText()));
            assertEquals("3 more stops to University", shadowOf(speech).getLastSpokenText());

            // Between Town Hall and University the tram's last stop is still to come; after its arrival the navigation ends.
            DateTime.setServerTime(DateTime.parse(today + " 08:08"));
            app.sendBroadcast(new Intent("de.talnolor.android.action.NEXT_STOP"));
            waitFor(() -> texts(app.getCurrentScreen().getView()).contains("Start"));
            assertTrue(texts(app.getCurrentScreen().getView()).contains("Stop"));
            DateTime.setServerTime(DateTime.parse(today + " 08:12"));
            app.sendBroadcast(new Intent("de.talnolor.android.action.NEXT_STOP"));
            waitFor(() -> texts(app.getCurrentScreen().getView()).contains("Start"));
            assertTrue(texts(app.getCurrentScreen().getView()).contains("Start"));
            assertEquals(0, cards.getCurrentItem());
        }
    }

    @Test
    public void navigationGoesOnWithEachFixAfterAnOffRouteOne() throws Exception {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        try (StandInServer server = StandIns.start()) {
            TalnolorApp app = navigatedAt0740(today);
            ViewPager cards = views(app.getCurrentScreen().getView(), ViewPager.class).get(0);
            // A fix every ten seconds: at Hillcrest, off the route, the train's card stays.
            setPosition(51.0500, 10.0900);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            assertEquals(1, cards.getCurrentItem());
            // At Central Station the tram's card comes up; at University the navigation ends.
            setPosition(51.0, 10.0);
            waitFor(() -> cards.getCurrentItem() == 2);
            assertEquals(2, cards.getCurrentItem());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            setPosition(51.0080, 10.0150);
            waitFor(() -> texts(app.getCurrentScreen().getView()).contains("Start"));
            assertEquals(0, cards.getCurrentItem());
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theNavigationsButtonFollowsItsStopAndStartAndAHandPickedCardsPause() throws Exception {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        try (StandInServer server = StandIns.start()) {
            TalnolorApp app = navigatedAt0740(today);
            ViewPager cards = views(app.getCurrentScreen().getView(), ViewPager.class).get(0);
            Button action = view(app.getCurrentScreen().getView(), R.id.button_nav_resume);
            assertEquals("Stop", action.getText().toString());
            // My position, tapped where it shows, is no tap on Stop
            tapShown(app, button(app.getCurrentScreen().getView(), "My position"));
            assertTrue(texts(Shown.top(app)).toString(), Shown.top(app) == app.getWindow().getDecorView() && "Stop".contentEquals(action.getText()));

            // Stop, confirmed: the navigation ends and the button offers its start.
            action.performClick();
            assertTrue(tap(Shown.top(app), "OK"));
            waitFor(() -> action.isEnabled());
            assertEquals("Start enabled", action.getText() + (action.isEnabled() ? " enabled" : " disabled"));
            // Start: the navigation runs again on the train's card and the button offers its stop.
            action.performClick();
            waitFor(() -> action.isEnabled());
            assertEquals("Stop enabled", action.getText() + (action.isEnabled() ? " enabled" : " disabled"));
            assertEquals(1, cards.getCurrentItem());
            // The tram's card picked by hand pauses the navigation: the button offers to resume it,
            // and the tram's card stays shown, as do the cards swiped to later.
            cards.setCurrentItem(2);
            waitFor(() -> "Resume".contentEquals(action.getText()));
            assertEquals("Resume", action.getText().toString());
            assertEquals("[Ride 3 stops 9 min, Take, 3, North Park, 08:02, Get off at your destination University]", shownCard(cards).toString());
            swipeBack(cards);
            assertEquals("[Ride 1 stop 7 min, Take, 5, Hillcrest, 07:44, Get off at Central Station]", shownCard(cards).toString());
            swipeBack(cards);
            List<String> header = shownCard(cards);
            assertTrue(header.toString(), header.contains("Westfield → University"));
            assertEquals("Resume", action.getText().toString());
        }
    }

    @Test
    public void navigatingAnotherTripWhileOneIsNavigatedAsksToReplaceItAndThenNavigatesTheOther() throws Exception {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        try (StandInServer server = StandIns.start()) {
            DateTime.setServerTime(DateTime.parse(today + " 07:10"));
            TalnolorApp app = start(new Intent(Intent.ACTION_MAIN)).get();
            search(app, "Westfield", "University", DateTime.parse(today + " 07:10"));
            firstDetails(app);
            view(app.getCurrentScreen().getView(), R.id.button_quickaction_navigate).performClick();
            waitFor(() -> app.getCurrentScreen() instanceof NavigateMapScreen && texts(app.getCurrentScreen().getView()).contains("07:14"));
            // Back to the list: the next trip, RE 5 07:44, and its Navigate.
            app.onBackPressed();
            waitFor(() -> app.getCurrentScreen() instanceof ConnectionDetailsFragment);
            app.onBackPressed();
            waitFor(() -> !(app.getCurrentScreen() instanceof ConnectionDetailsFragment));
            views(app.getCurrentScreen().getView(), ConnectionView.class).get(1).performClick();
            waitFor(() -> app.getCurrentScreen() instanceof ConnectionDetailsFragment && texts(app.getCurrentScreen().getView()).contains("RE 5 → Hillcrest"));
            view(app.getCurrentScreen().getView(), R.id.button_quickaction_navigate).performClick();
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            assertEquals("[Stop navigation, A navigation is running. Do you want to stop it and start a new one?, Cancel, OK]", texts(Shown.top(app)).toString());
            assertTrue(tap(Shown.top(app), "OK"));
            waitFor(() -> app.getCurrentScreen() instanceof NavigateMapScreen && texts(app.getCurrentScreen().getView()).contains("07:44"));
            assertTrue(texts(app.getCurrentScreen().getView()).toString(), texts(app.getCurrentScreen().getView()).contains("07:44")
                    && !texts(app.getCurrentScreen().getView()).contains("07:14"));
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theWalksCardTellsHowFarTheWalkToTheFirstStopIs() throws Exception {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        setPosition(50.9935, 9.9730); // some 90 m from Westfield
        try (StandInServer server = StandIns.start()) {
            DateTime.setServerTime(DateTime.parse(today + " 07:20"));
            TalnolorApp app = start(new Intent(Intent.ACTION_MAIN)).get();
            Shown.searchFromHere(app, "University", DateTime.parse(today + " 07:20"));
            firstDetails(app);
            view(app.getCurrentScreen().getView(), R.id.button_quickaction_navigate).performClick();
            waitFor(() -> app.getCurrentScreen() instanceof NavigateMapScreen && texts(app.getCurrentScreen().getView()).contains("Westfield"));
            // the walk of two minutes to Westfield, before RE 5 at 07:44
            ViewPager cards = views(app.getCurrentScreen().getView(), ViewPager.class).get(0);
            List<String> card = texts(cards);
            assertTrue(card.toString(), card.contains("Walk 89 m (2 min)"));
            View walk = card(cards, "Walk 89 m (2 min)");
            // its departure line reads with the head apart from the time
            View departure = (View) view(walk, R.id.text_navigate_card_departure).getParent();
            assertEquals("Departure 07:44, platform 2", String.join("", texts(departure)));
            // and its last line is drawn whole inside the cards' pager
            List<TextView> lines = views(walk, TextView.class);
            TextView last = lines.get(lines.size() - 1);
            assertEquals("Change departure", last.getText().toString());
            assertDrawnWholeIn(cards, last);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theTrainsCardReadsWholeWhichLineToTakeAndWhereToGetOff() throws Exception {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        try (StandInServer server = StandIns.start()) {
            TalnolorApp app = navigatedAt0740(today);
            ViewPager cards = views(app.getCurrentScreen().getView(), ViewPager.class).get(0);
            waitFor(() -> texts(cards).contains("Get off at Central Station"));
            View card = card(cards, "Get off at Central Station");
            assertEquals("[Ride 1 stop 7 min, Take, 5, Hillcrest, 07:44, Get off at Central Station]", texts(card).toString());
            // where to get off is drawn whole inside the card
            assertDrawnWholeIn(card, views(card, TextView.class).get(5));
            // and the train's product picture beside its line
            View picture = view(card, R.id.image_product_icon);
            assertTrue(picture.getWidth() + "x" + picture.getHeight(), picture.getWidth() > 0 && picture.getHeight() > 0);
            // which stands out from its row painted in the train's colour, as the row's texts do
            Bitmap row = Shown.drawn(view(card, R.id.navigate_product_line_container));
            double contrast = android.support.v4.graphics.ColorUtils.calculateContrast(row.getPixel(picture.getLeft() + picture.getWidth() / 2, picture.getTop() + picture.getHeight() / 2), row.getPixel(row.getWidth() - 1, 0));
            assertTrue("picture on its row: " + contrast, contrast >= 3);
            de.talnolor.main.PlannerJobsTest.assertReadable(card, view(card, R.id.navigate_product_line_container));
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theLiveMapShowsTheVehiclesWhereTheTimetableHasThemAndATapOpensTheJourney() throws Exception {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        try (StandInServer server = StandIns.start()) {
            DateTime.setServerTime(DateTime.parse(today + " 07:40"));
            setPosition(51.0050, 10.0110);
            TalnolorApp app = start(new Intent("de.talnolor.android.ACTION_SHOW_LIVEMAP")).get();
            MapView map = views(app.getCurrentScreen().getView(), MapView.class).get(0);
            // Tram 3 that left Central Station at 07:32 is three quarters of the way from Town Hall to University.
            tapTram3(map, app.getCurrentScreen().getView());
            String flyout = texts(app.getCurrentScreen().getView()).toString().replace('\u00a0', ' ');
            assertTrue(flyout, flyout.contains("Tram 3 → North Park"));
            // it runs 2 minutes late from Town Hall on: the delay is shown, and the line below it is drawn (its right end
            // differs from the flyout just above)
            TextView delay = view(app.getCurrentScreen().getView(), R.id.text_map_flyout_train_delay);
            assertEquals("+2", delay.getText().toString());
            assertNull(Shown.lineNotDrawn(view(app.getCurrentScreen().getView(), R.id.tag_divider)));

            // the flyout's buttons are drawn (its "more" among them)
            View more = view(app.getCurrentScreen().getView(), R.id.image_map_flyout_train_more);
            assertTrue(more.getHeight() > 0 && view(app.getCurrentScreen().getView(), R.id.image_map_flyout_train_close).getHeight() > 0);
            more.performClick();
            waitFor(() -> app.getCurrentScreen() instanceof RouteDetailsScreen && texts(app.getCurrentScreen().getView()).toString().contains("North Park"));
            // all the stops that the timetable gives its line, 2 minutes late from Town Hall on
            assertEquals("[07:32 Central Station, 07:35 Market Square, 07:37 07:39 Town Hall, 07:41 07:43 University, 07:45 07:47 Hospital, 07:49 07:51 North Park]",
                    texts(app.getCurrentScreen().getView()).toString().replaceAll("[\\s\u00a0]+", " "));
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aVehiclesFlyoutButtonsSayWhatTheyDoBeforeAnyIsTapped() throws Exception {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        try (StandInServer server = StandIns.start()) {
            DateTime.setServerTime(DateTime.parse(today + " 07:40"));
            setPosition(51.0050, 10.0110);
            TalnolorApp app = start(new Intent("de.talnolor.android.ACTION_SHOW_LIVEMAP")).get();
            View screen = app.getCurrentScreen().getView();
            tapTram3(views(screen, MapView.class).get(0), screen);
            int[] buttons = {R.id.image_map_flyout_train_close, R.id.image_map_flyout_train_more, R.id.image_map_flyout_train_filter,
                    R.id.image_map_flyout_train_highlight, R.id.button_map_flyout_livemap_train_position};
            List<String> descriptions = IntStream.of(buttons)
                    .mapToObj(id -> String.valueOf(view(screen, id).getContentDescription())).collect(Collectors.toList());
            assertEquals("[Close, Journey details, Showing only this vehicle, Route highlighting on, Following vehicle on]", descriptions.toString());
            // each a finger high (48 dp)
            for (int id : buttons) {
                View button = view(screen, id);
                assertTrue(button.getContentDescription() + ": " + button.getHeight() + " px", button.getHeight() >= 48 * app.getResources().getDisplayMetrics().density);
            }
            // the vehicle's name above them and its delay are set off the screen's edge
            assertEdgeOff(view(screen, R.id.text_map_flyout_train_name));
            assertEdgeOff(view(screen, R.id.text_map_flyout_train_delay));
        }
    }

    @Test
    public void aVehicleOfTheLiveMapSwitchedOffInTheOptionsOpensNoFlyout() throws Exception {
        try (StandInServer server = StandIns.start()) {
            TalnolorApp app = liveMapAt("07:40");
            View screen = app.getCurrentScreen().getView();
            MapView map = views(screen, MapView.class).get(0);
            tapTram3(map, screen);
            assertTrue(tap(screen, "Options"));
            // the sheet's toggle says the live map's state; a tap switches it (its tap reports no click listener, so it is not the wait)
            waitFor(() -> texts(Shown.top(app)).contains("Live map on"));
            tap(Shown.top(app), "Live map on");
            ShadowDialog.getLatestDialog().onBackPressed();
            // a tap beside the map's stops closes the flyout; one where Tram 3 was drawn opens none
            touch(map, 0, 0);
            touch(map, 51.0070, 10.013375);
            waitFor(() -> texts(screen).contains("Tram 3"));
            assertFalse(texts(screen).toString(), texts(screen).contains("Tram 3"));
        }
    }

    @Test
    public void aFollowedVehicleStaysInTheMapsCentreAsTheReplayMovesItUntilItsButtonIsTappedAgain() throws Exception {
        // yesterday: the replay runs until it reaches the present
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L));
        try (StandInServer server = StandIns.start()) {
            DateTime.setServerTime(DateTime.parse(day + " 09:40"));
            setPosition(51.0050, 10.0110);
            TalnolorApp app = fromDrawer("Live map");
            View screen = app.getCurrentScreen().getView();
            MapView map = views(screen, MapView.class).get(0);
            // the replay starts an hour back, at 08:40; its time is set to 07:40, when Tram 3 is three quarters of the way from Town Hall to University
            assertTrue(tap(screen, "Replay"));
            TextView clock = view(screen, R.id.text_livemap_historic_date_time);
            waitFor(() -> clock.getText().toString().contains(" 08:4"));
            tapShown(app, view(screen, R.id.button_livemap_historic_set_time));
            TimePicker picker = views(Shown.top(app), TimePicker.class).get(0);
            picker.setHour(7);
            picker.setMinute(40);
            assertTrue(tap(Shown.top(app), "OK"));
            // the present's vehicles stay until the replay's have loaded; the 09:32 tram runs where the 07:32 one ran
            waitFor(() -> clock.getText().toString().contains(" 07:4"));
            assertTrue(clock.getText().toString(), clock.getText().toString().contains(" 07:4"));
            long loaded = System.currentTimeMillis() + 2000;
            waitFor(() -> System.currentTimeMillis() > loaded);
            tapTram3(map, screen);
            view(screen, R.id.button_map_flyout_livemap_train_position).performClick();
            replayUntil(app, "07:44");
            // the map centres on the vehicle as the live map loads it anew (a tap beside it would close its flyout and
            // so stop following it)
            GeoPoint before = map.getCenter();
            waitFor(() -> !map.getCenter().equals(before));
            String centre = tapCentre(map, screen);
            assertTrue(centre, centre.contains("Tram 3 → North Park"));

            view(screen, R.id.button_map_flyout_livemap_train_position).performClick();
            replayUntil(app, "07:47");
            centre = tapCentre(map, screen);
            assertFalse(centre, centre.contains("Tram 3 → North Park"));
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theVehicleFilterShowsOnlyTheFlyoutsVehicleUntilItIsTappedAgainOrTheFlyoutCloses() throws Exception {
        try (StandInServer server = StandIns.start()) {
            TalnolorApp app = liveMapAt("07:40");
            View screen = app.getCurrentScreen().getView();
            MapView map = views(screen, MapView.class).get(0);
            tapTram3(map, screen);
            // the trams' icons are purple: Tram 3 to North Park and the one to Central Station at University
            Point at = map.toScreenPoint(new GeoPoint(51007000, 10013375), new Point());
            Rect tram3 = new Rect(at.x - 30, at.y - 30, at.x + 30, at.y + 30), all = new Rect(0, 0, map.getWidth(), map.getHeight());
            int trams = drawn(map, TRAM, all);
            View filter = view(screen, R.id.image_map_flyout_train_filter);
            tapShown(app, filter);
            int alone = drawn(map, TRAM, all);
            assertTrue(alone + " of " + trams, alone > 0 && alone < trams && drawn(map, TRAM, tram3) == alone);
            tapShown(app, filter);
            assertTrue(drawn(map, TRAM, all) > alone);
            tapShown(app, filter);
            tapShown(app, view(screen, R.id.image_map_flyout_train_close));
            assertTrue(drawn(map, TRAM, all) > alone);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theRouteHighlightDrawsTheVehiclesRouteAlongItsStopsUntilItIsTappedAgain() throws Exception {
        try (StandInServer server = StandIns.start()) {
            TalnolorApp app = liveMapAt("07:40");
            View screen = app.getCurrentScreen().getView();
            MapView map = views(screen, MapView.class).get(0);
            tapTram3(map, screen);
            // Tram 3's line runs from Market Square to Town Hall and on to University
            Rect all = new Rect(0, 0, map.getWidth(), map.getHeight());
            Rect first = between(map, 51.0025, 10.0040, 51.0040, 10.0085), next = between(map, 51.0040, 10.0085, 51.0080, 10.0150);
            BooleanSupplier along = () -> drawn(map, ROUTE, first) > 0 && drawn(map, ROUTE, next) > 0;
            assertEquals(0, drawn(map, ROUTE, all));
            View highlight = view(screen, R.id.image_map_flyout_train_highlight);
            tapShown(app, highlight);
            waitFor(along);
            assertTrue(along.getAsBoolean());
            // shown with the vehicle alone too
            tapShown(app, view(screen, R.id.image_map_flyout_train_filter));
            assertTrue(along.getAsBoolean() && drawn(map, TRAM, all) > 0);
            tapShown(app, view(screen, R.id.image_map_flyout_train_filter));
            tapShown(app, highlight);
            assertEquals(0, drawn(map, ROUTE, all));
            tapShown(app, highlight);
            assertTrue(along.getAsBoolean());
            // Replay, beside the open flyout, answers a tap where it shows: the replay's speed shows
            tapShown(app, view(screen, R.id.button_livemap_historic_on));
            assertTrue(texts(screen).toString(), texts(screen).contains("1x"));
            // its date and time above are set off the screen's edge
            assertEdgeOff(view(screen, R.id.text_livemap_historic_date_time));
        }
    }

    @Test
    public void aVehicleHiddenByTheFilterOpensNoFlyout() throws Exception {
        try (StandInServer server = StandIns.start()) {
            TalnolorApp app = liveMapAt("07:42");
            View screen = app.getCurrentScreen().getView();
            MapView map = views(screen, MapView.class).get(0);
            // at 07:42 the tram to Central Station is halfway from University to Town Hall, Tram 3 to North Park a quarter
            // of the way from University to Hospital
            waitFor(() -> {
                if (!texts(screen).contains("Tram 3")) {
                    touch(map, 51.0060, 10.01175);
                }
                return texts(screen).contains("Tram 3");
            });
            tapShown(app, view(screen, R.id.image_map_flyout_train_filter));
            touch(map, 51.0090, 10.0165);
            String shown = texts(screen).toString().replace('\u00a0', ' ');
            assertFalse(shown, shown.contains("Tram 3 → North Park"));
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theHighlightedRouteIsDrawnAgainBackFromTheJourneyDetails() throws Exception {
        try (StandInServer server = StandIns.start()) {
            TalnolorApp app = liveMapAt("07:40");
            View screen = app.getCurrentScreen().getView();
            MapView map = views(screen, MapView.class).get(0);
            tapTram3(map, screen);
            Rect first = between(map, 51.0025, 10.0040, 51.0040, 10.0085);
            tapShown(app, view(screen, R.id.image_map_flyout_train_highlight));
            waitFor(() -> drawn(map, ROUTE, first) > 0);
            tapShown(app, view(screen, R.id.image_map_flyout_train_more));
            waitFor(() -> app.getCurrentScreen() instanceof RouteDetailsScreen);
            app.onBackPressed();
            waitFor(() -> app.getCurrentScreen() instanceof MapScreen && app.getCurrentScreen().getView() != null);
            // the flyout is shown again with its highlight on, and so is the route
            assertTrue(view(app.getCurrentScreen().getView(), R.id.image_map_flyout_train_highlight).isSelected());
            assertTrue(drawn(map, ROUTE, first) > 0);
        }
    }

    /** At 07:40 today, the first trip from Westfield to University navigated from its details: its map, on the train's card. */
    private TalnolorApp navigatedAt0740(String today) throws Exception {
        DateTime.setServerTime(DateTime.parse(today + " 07:40"));
        TalnolorApp app = start(new Intent(Intent.ACTION_MAIN)).get();
        search(app, "Westfield", "University", DateTime.parse(today + " 07:40"));
        firstDetails(app);
        view(app.getCurrentScreen().getView(), R.id.button_quickaction_navigate).performClick();
        waitFor(() -> app.getCurrentScreen() instanceof NavigateMapScreen
                && views(app.getCurrentScreen().getView(), ViewPager.class).get(0).getCurrentItem() == 1);
        return app;
    }

    /** The texts of the card drawn in the middle of the pager, once it has settled (the pager scrolls as it draws). */
    private static List<String> shownCard(ViewPager cards) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Shown.drawn((View) cards.getParent());
        int middle = cards.getScrollX() + cards.getWidth() / 2;
        for (int i = 0; i < cards.getChildCount(); i++) {
            if (cards.getChildAt(i).getLeft() <= middle && middle < cards.getChildAt(i).getRight()) {
                return texts(cards.getChildAt(i));
            }
        }
        return List.of();
    }

    /** The pager's card that shows the text. */
    private static View card(ViewPager cards, String text) {
        View card = null;
        for (int i = 0; i < cards.getChildCount(); i++) {
            if (texts(cards.getChildAt(i)).contains(text)) {
                card = cards.getChildAt(i);
            }
        }
        return card;
    }

    /** The text is drawn with all its lines' height, and ends inside the frame. */
    private static void assertDrawnWholeIn(View frame, TextView text) {
        int[] at = new int[2];
        frame.getLocationInWindow(at);
        int bottom = at[1] + frame.getHeight();
        text.getLocationInWindow(at);
        assertTrue(text.getText() + ": " + text.getHeight() + " px, down to " + (at[1] + text.getHeight()) + " of " + bottom,
                text.getHeight() >= text.getLineCount() * text.getLineHeight() && at[1] + text.getHeight() <= bottom);
    }

    /** The text starts off the screen's left edge. */
    private static void assertEdgeOff(TextView text) {
        assertTrue(text.getText() + ": " + Shown.textLeft(text) + " px from the edge", Shown.textLeft(text) > 0);
    }

    /** A finger that swipes the pager's card to the right, so the card before it comes. */
    private static void swipeBack(ViewPager cards) {
        float y = cards.getHeight() / 2f, x = cards.getWidth() * 0.2f;
        long now = SystemClock.uptimeMillis();
        cards.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            cards.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20, MotionEvent.ACTION_MOVE, x + cards.getWidth() * 0.15f * i, y, 0));
        }
        cards.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x + cards.getWidth() * 0.6f, y, 0));
    }

    /** Taps where Tram 3 runs at 07:40 until its flyout shows (the vehicles load after the map is laid out). */
    private static void tapTram3(MapView map, View screen) throws InterruptedException {
        waitFor(() -> {
            if (!texts(screen).contains("Tram 3")) {
                touch(map, 51.0070, 10.013375);
            }
            return texts(screen).contains("Tram 3");
        });
    }

    /** What shows after a tap at the map's centre. */
    private static String tapCentre(MapView map, View screen) {
        touch(map, map.getWidth() / 2f, map.getHeight() / 2f);
        return texts(screen).toString().replace('\u00a0', ' ');
    }

    /** Runs the replay fast until its clock shows the time, then at its own pace again. */
    private static void replayUntil(TalnolorApp app, String time) throws InterruptedException {
        View screen = app.getCurrentScreen().getView();
        TextView clock = view(screen, R.id.text_livemap_historic_date_time);
        view(screen, R.id.button_livemap_historic_speed).performClick();
        waitFor(() -> tap(Shown.top(app), "64x"));
        waitFor(() -> clock.getText().toString().replaceAll(".* ", "").compareTo(time) >= 0);
        view(screen, R.id.button_livemap_historic_speed).performClick();
        waitFor(() -> tap(Shown.top(app), "1x"));
        long until = System.currentTimeMillis() + 2000;
        waitFor(() -> System.currentTimeMillis() > until);
    }

    @Test
    public void augmentedRealityFromTheMapListsTheDeparturesOfTheNearestStation() throws Exception {
        try (StandInServer server = StandIns.start()) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            TalnolorApp app = fromDrawer("Map");
            button(app.getCurrentScreen().getView(), "AR").performClick();
            button(app.getCurrentScreen().getView(), "Start augmented reality").performClick();
            Intent started = shadowOf(app).getNextStartedActivity();
            ARActivity ar = run.start(ARActivity.class, started).get();
            setPosition(51.0005, 10.0010);
            waitFor(() -> texts(ar.findViewById(R.id.ar_list)).size() > 2);

            // Central Station is the nearest stop: its next departures, with line, direction and platform.
            assertEquals("[Central Station]", texts(ar.findViewById(R.id.ar_station)).toString());
            List<String> rows = texts(ar.findViewById(R.id.ar_list));
            assertTrue(rows.toString(), rows.stream().allMatch(row -> row.matches("(5|3) → \\S.* \\(\\w+\\)")));
        }
    }

    /** The plan with the title in the drawer section, downloaded from the section's list and opened: the image shown. */
    private Bitmap plan(String section, String title) throws InterruptedException {
        TalnolorApp app = fromDrawer(section);
        waitFor(() -> texts(app.getCurrentScreen().getView()).contains(title));
        ListView list = views(app.getCurrentScreen().getView(), ListView.class).get(0);
        assertEquals("[" + title + ", Tap to download]", texts(list).toString());
        assertTrue(tap(list, title));
        waitFor(() -> texts(list).contains("Available offline"));
        assertTrue(tap(list, title));
        waitFor(() -> !views(app.getCurrentScreen().getView(), ImageView.class).isEmpty());
        return ((BitmapDrawable) views(app.getCurrentScreen().getView(), ImageView.class).get(0).getDrawable()).getBitmap();
    }

    /** How many pixels of the colour the map draws inside the rect. */
    private static int drawn(MapView map, int colour, Rect inside) {
        Bitmap image = Shown.drawn(views(map, PlainMapRenderer.class).get(0));
        int[] pixels = new int[inside.width() * inside.height()];
        image.getPixels(pixels, 0, inside.width(), inside.left, inside.top, inside.width(), inside.height());
        return (int) IntStream.of(pixels).filter(pixel -> pixel == colour).count();
    }

    /** A few pixels around the middle between the two points on the map. */
    private static Rect between(MapView map, double latitude, double longitude, double toLatitude, double toLongitude) {
        Point at = map.toScreenPoint(new GeoPoint((int) ((latitude + toLatitude) / 2 * 1E6), (int) ((longitude + toLongitude) / 2 * 1E6)), new Point());
        return new Rect(at.x - 2, at.y - 2, at.x + 3, at.y + 3);
    }

    static List<Integer> colours(Bitmap image) {
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        return IntStream.of(pixels).distinct().boxed().collect(Collectors.toList());
    }

    /** Taps the shown map at the stop until its flyout names it; the screen that shows it. */
    static View flyout(TalnolorApp app, double latitude, double longitude, String name) throws InterruptedException {
        waitFor(() -> {
            List<MapView> map = views(app.getCurrentScreen().getView(), MapView.class);
            if (!texts(app.getCurrentScreen().getView()).contains(name) && !map.isEmpty()) {
                touch(map.get(0), latitude, longitude);
            }
            return texts(app.getCurrentScreen().getView()).contains(name);
        });
        return app.getCurrentScreen().getView();
    }

    /** Moves the shown map until the point lies under its centre marker and the place there is named. */
    static void pick(TalnolorApp app, double latitude, double longitude, String name) throws InterruptedException {
        waitFor(() -> !views(app.getCurrentScreen().getView(), MapView.class).isEmpty());
        MapView map = views(app.getCurrentScreen().getView(), MapView.class).get(0);
        waitFor(() -> {
            if (!texts(app.getCurrentScreen().getView()).contains(name)) {
                drag(map, latitude, longitude);
            }
            return texts(app.getCurrentScreen().getView()).contains(name);
        });
    }

    /** The live map from the drawer, shown near University at the time today. */
    private TalnolorApp liveMapAt(String time) throws InterruptedException {
        DateTime.setServerTime(DateTime.parse(new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " " + time));
        setPosition(51.0050, 10.0110);
        return fromDrawer("Live map");
    }

    /** The app started from its launcher, with the drawer entry of the title tapped. */
    private TalnolorApp fromDrawer(String title) throws InterruptedException {
        ActivityController<TalnolorApp> controller = run.start(TalnolorApp.class, null);
        TalnolorApp app = controller.get();
        Screen first = app.getCurrentScreen();
        drawer(controller, title);
        waitFor(() -> app.getCurrentScreen() != first && app.getCurrentScreen().getView() != null);
        return app;
    }

    private ActivityController<TalnolorApp> start(Intent intent) throws InterruptedException {
        ActivityController<TalnolorApp> controller = run.start(TalnolorApp.class, intent);
        waitFor(() -> controller.get().getCurrentScreen().getView() != null);
        return controller;
    }

    /** A finger put down and lifted at the point of the map. */
    static void touch(MapView map, double latitude, double longitude) {
        Point at = map.toScreenPoint(new GeoPoint((int) (latitude * 1E6), (int) (longitude * 1E6)), new Point());
        touch(map, at.x, at.y);
    }

    public static void touch(MapView map, float x, float y) {
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A finger that moves the map so that the point comes to its centre, where the map shows it (none where it is there). */
    static void drag(MapView map, double latitude, double longitude) {
        Point at = map.toScreenPoint(new GeoPoint((int) (latitude * 1E6), (int) (longitude * 1E6)), new Point());
        Point centre = map.toScreenPoint(map.getCenter(), new Point());
        float x = centre.x, y = centre.y;
        if (Math.hypot(at.x - x, at.y - y) < 20) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.x, at.y, 0));
        for (int i = 1; i <= 4; i++) {
            map.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20, MotionEvent.ACTION_MOVE, at.x + (x - at.x) * i / 4, at.y + (y - at.y) * i / 4, 0));
        }
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A tap through the window at the point, after a second in which the window drew its frames (they move its slides on, e.g. the drawer's). */
    private static void tapWindow(TalnolorApp app, float x, float y) {
        View window = app.getWindow().getDecorView();
        for (int frame = 0; frame < 2; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        }
        shadowOf(Looper.getMainLooper()).idle();
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap through the window at the middle of the view, which the window shows in full. */
    private static void tapShown(TalnolorApp app, View view) {
        Rect shown = new Rect();
        assertTrue(view + " is not shown in full", view.getGlobalVisibleRect(shown) && shown.width() == view.getWidth() && shown.height() == view.getHeight());
        tapWindow(app, shown.exactCenterX(), shown.exactCenterY());
    }

    static Button button(View root, String text) {
        for (Button button : views(root, Button.class)) {
            if (button.getText().toString().equalsIgnoreCase(text)) {
                return button;
            }
        }
        throw new AssertionError("no button " + text + " in " + texts(root));
    }
}
