/*
 * Drives the app's journey planner, departure board, station finder and train search through
 * Robolectric, with a local timetable server opened by StandIns.start() for each test and closed
 * by try-with-resources. Each test starts an activity through the run rule, moves between screens
 * with clicks, taps, drawer picks and intents, and waits with waitFor until the expected screen or
 * text appears before asserting. The private helpers near the end repeat the common steps: filling
 * the board form, searching it, toggling board options, reading the More options entries,
 * splitting by-line rows, and measuring text contrast in drawn bitmaps.
 */
package de.talnolor.main;

import static de.talnolor.app.Shown.tap;
import static de.talnolor.app.Shown.texts;
import static de.talnolor.app.Shown.view;
import static de.talnolor.app.Shown.views;
import static de.talnolor.app.Shown.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.graphics.ColorUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import de.talnolor.android.StationFinder;
import de.talnolor.android.arriva.R;
import de.talnolor.app.Shown;
import de.talnolor.app.StandIns;
import de.talnolor.data.DateTime;
import de.talnolor.data.Location;
import de.talnolor.data.request.stationtable.JourneyRequest;
import de.talnolor.nav.Screen;
import de.talnolor.tariff.TariffScreen;
import de.talnolor.trainsearch.ui.TrainSearchScreen;
import de.talnolor.ui.input.InputScreen;
import de.talnolor.ui.location.stationinfo.StationInfoFragment;
import de.talnolor.ui.planner.connectiondetails.ConnectionContext;
import de.talnolor.ui.screen.JourneyDetailsScreen;
import de.talnolor.ui.stationtable.request.StationTableRequestFragment;
import de.talnolor.ui.stationtable.view.StationTableEntryGroupedView;
import de.talnolor.ui.stationtable.view.StationTableEntryView;
import de.talnolor.ui.stationtable.view.StationTableResultView;
import de.talnolor.ui.view.FavoriteAndDistanceView;
import de.talnolor.ui.view.LocationProductsView;
import de.talnolor.ui.view.ProductSignetView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The planner's and the board's inputs and entry points from the program's start, answered by the timetable stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PlannerJobsTest {

    /**
     * Every test starts its activity through this rule's start(activity class, intent or null) and
     * reads the activity from the returned controller.
     */
    @Rule
    public final Shown.App run = new Shown.App();

    @Test
    public void anEmptyFormSaysWhatIsMissingAndSendsNothing() throws Exception {
        // The server stays open for the whole test body, so each screen in the test gets its
        // answers from it.
        try (StandInServer server = StandIns.start()) {
            // With a null intent the app opens on the planner form, which the cast on the next
            // lines relies on.
            ActivityController<TalnolorApp> controller = run.start(TalnolorApp.class, null);
            TalnolorApp app = controller.get();
            ConnectionContext form = (ConnectionContext) app.getCurrentScreen();
            // The click goes to the first Button that views finds in the form, which the test
            // treats as the search button.
            views(form.getView(), Button.class).get(0).performClick();
            // This only waits for any toast to exist; the next line checks which text it shows.
            waitFor(() -> ShadowToast.getLatestToast() != null);
            assertEquals("Please enter a start and a destination.", ShadowToast.getTextOfLatestToast());
            // The start is set directly on the form's request, skipping the input screen, so that
            // only the destination is still missing on the next click.
            form.getRequest().setStart(new Location("Westfield"));
            views(form.getView(), Button.class).get(0).performClick();
            // The wait names the exact new text, because the earlier toast is still the latest one
            // until the second click shows its own.
            waitFor(() -> "Please enter a destination.".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("Please enter a destination.", ShadowToast.getTextOfLatestToast());
            // Identity comparison: the form stays the current screen because nothing was searched.
            assertTrue(app.getCurrentScreen() == form);

            // An ACTION_SHOW_STACK intent with EXTRA_STACK "departure" switches the running
            // activity to the board form, without a second start.
            controller.newIntent(new Intent("ACTION_SHOW_STACK").putExtra("EXTRA_STACK", "departure"));
            waitFor(() -> app.getCurrentScreen() instanceof StationTableRequestFragment);
            // The stop field is still empty here, so the board form should refuse to search as
            // well.
            view(app.getCurrentScreen().getView(), R.id.button_search).performClick();
            waitFor(() -> "Please enter a stop.".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("Please enter a stop.", ShadowToast.getTextOfLatestToast());
            assertTrue(app.getCurrentScreen() instanceof StationTableRequestFragment);
        }
    }

    @Test
    public void aTripFromTheCurrentPositionStartsAtTheDevicesPosition() throws Exception {
        // The location permissions are granted before the app starts, so the search from the
        // current position can read the position set on the next line.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Shown.setPosition(50.9935, 9.9730); // some 100 m from Westfield
        try (StandInServer server = StandIns.start()) {
            TalnolorApp app = run.start(TalnolorApp.class, null).get();
            // Searches from the current position to University at a fixed time, 07:40, through the
            // Shown helper.
            Shown.searchFromHere(app, "University", DateTime.parse("2026-12-16 07:40"));
            waitFor(() -> texts(app.getCurrentScreen().getView()).contains("07:42"));

            // a walk of two minutes to Westfield, RE 5 at 07:44, Tram 3 to University
            List<String> shown = texts(app.getCurrentScreen().getView());
            // The trip's four texts start at its first time: departure time, start, arrival time
            // and destination. So if "07:42" were at index 12, indexes 12 to 15 are compared.
            int first = shown.indexOf("07:42");
            assertEquals("[07:42, Current position (50.9935° N 9.973° E), 08:11, University]", shown.subList(first, first + 4).toString());
        }
    }

    @Test
    public void theStationFinderReturnsThePickedStop() throws Exception {
        try (StandInServer server = StandIns.start()) {
            // The extras give the finder's title, the text typed in advance and the filter flag;
            // the next lines check that the title and the matches come from them.
            Intent intent = new Intent("de.talnolor.android.ACTION_GET_STOP").putExtra("showtitle", "Pick a stop").putExtra("showhint", "Market")
                    .putExtra("filter.currentPos", true);
            StationFinder finder = run.start(StationFinder.class, intent).get();
            // The hint "Market" acts as the typed text, so the matches should contain "Market
            // Square" without any typing in the test.
            waitFor(() -> finder.getCurrentScreen() instanceof InputScreen && texts(finder.getCurrentScreen().getView()).contains("Market Square"));
            assertEquals("Pick a stop", finder.getTitle().toString());
            assertTrue(tap(finder.getCurrentScreen().getView(), "Market Square"));
            // Tapping a match finishes the finder, so the result code and intent can be read only
            // after isFinishing turns true.
            waitFor(() -> finder.isFinishing());

            assertEquals(Activity.RESULT_OK, shadowOf(finder).getResultCode());
            Intent result = shadowOf(finder).getResultIntent();
            // Name and id are joined into one string so a single assertion checks both extras.
            assertEquals("Market Square/101", result.getStringExtra("station.name") + "/" + result.getStringExtra("station.id"));
            // getIntExtra returns its default 0 when the extra is absent, so a missing coordinate
            // fails here rather than passing silently.
            assertEquals(10004000, result.getIntExtra("station.geo.x", 0));
            assertEquals(51002500, result.getIntExtra("station.geo.y", 0));
        }
    }

    @Test
    public void aTrainSearchLinkListsTheTrainsAtTheStopAndOpensOnesJourneyAndBackListsThemAgain() throws Exception {
        try (StandInServer server = StandIns.start()) {
            // An ACTION_VIEW intent whose URI carries the train search's input, station, day and
            // time, given to start in place of null.
            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("haf://trainsearch?input=RE%205&station=Westfield&date=16.12.26&time=07:40&countryFilter=1"));
            TalnolorApp app = run.start(TalnolorApp.class, link).get();
            waitFor(() -> app.getCurrentScreen() instanceof TrainSearchScreen && texts(app.getCurrentScreen().getView()).contains("Trains found"));
            List<String> shown = texts(app.getCurrentScreen().getView());
            // Three texts from the heading on: the heading and one entry per train found, where
            // each entry is a single text holding a newline between the train and its time and
            // station.
            assertEquals("[Trains found, RE 5 → Hillcrest\n07:44  Westfield, RE 5 → Airport\n08:04  Westfield]",
                    shown.subList(shown.indexOf("Trains found"), shown.indexOf("Trains found") + 3).toString());

            assertTrue(tap(app.getCurrentScreen().getView(), "RE 5 → Airport\n08:04  Westfield"));
            waitFor(() -> app.getCurrentScreen() instanceof JourneyDetailsScreen);
            // Indexes 3 and 4 of the journey's texts are the stops at Westfield and Airport, each
            // with its time.
            assertEquals("[08:04  Westfield, 08:10  Airport]", texts(app.getCurrentScreen().getView()).subList(3, 5).toString());
            // back, the trains found are listed again
            app.onBackPressed();
            waitFor(() -> app.getCurrentScreen() instanceof TrainSearchScreen);
            // The whole list of texts read before the tap must come back unchanged, so back
            // restores the list and not the empty form.
            assertEquals(shown, texts(app.getCurrentScreen().getView()));
        }
    }

    @Test
    public void theTrainSearchFormKeepsWhatWasTypedAndTickedBackFromMyTrain() throws Exception {
        try (StandInServer server = StandIns.start()) {
            ActivityController<TalnolorApp> controller = run.start(TalnolorApp.class, null);
            TalnolorApp app = controller.get();
            // Shown.drawer opens the navigation drawer through the controller and picks the named
            // section.
            Shown.drawer(controller, "Train search");
            // EditText 0 takes the train and EditText 1 the station; the assertion below reads
            // them back in that order as the first two texts.
            views(app.getCurrentScreen().getView(), EditText.class).get(0).setText("RE 5");
            views(app.getCurrentScreen().getView(), EditText.class).get(1).setText("Westfield");
            tap(app.getCurrentScreen().getView(), "Only trains of this country"); // a box without a listener: the tap ticks it but answers false
            assertTrue(views(app.getCurrentScreen().getView(), CheckBox.class).get(0).isChecked());
            // "My train" is tapped on the toolbar, not on the screen, and switching sections is
            // then confirmed by the stack's name.
            assertTrue(tap(app.findViewById(R.id.toolbar), "My train"));
            waitFor(() -> "my_train".equals(app.getCurrentStack()));
            Shown.drawer(controller, "Train search");
            waitFor(() -> app.getCurrentScreen() instanceof TrainSearchScreen);
            // Back in Train search, the form must show what was typed before the switch, as its
            // first two texts, and keep the box ticked.
            assertEquals("[RE 5, Westfield]", texts(app.getCurrentScreen().getView()).subList(0, 2).toString());
            assertTrue(views(app.getCurrentScreen().getView(), CheckBox.class).get(0).isChecked());
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aTypedStopsBoardListsItsDeparturesAndItsNameOpensItsLinesAndFaresAndBackReturnsToTheBoard() throws Exception {
        try (StandInServer server = StandIns.start()) {
            ActivityController<TalnolorApp> controller = run.start(TalnolorApp.class, null);
            TalnolorApp app = controller.get();
            controller.newIntent(new Intent("ACTION_SHOW_STACK").putExtra("EXTRA_STACK", "departure"));
            waitFor(() -> app.getCurrentScreen() instanceof StationTableRequestFragment);
            StationTableRequestFragment form = (StationTableRequestFragment) app.getCurrentScreen();
            // the form's stop and time fields and its departures or arrivals choice are a finger high (48 dp)
            float finger = 48 * app.getResources().getDisplayMetrics().density;
            for (int id : new int[] {R.id.input_station, R.id.button_request_time, R.id.radio_departure, R.id.radio_arrival}) {
                View field = view(form.getView(), id);
                // The message names the field's resource entry and its height, so a failure shows
                // which field is too low.
                assertTrue(app.getResources().getResourceEntryName(id) + ": " + field.getHeight() + " px", field.getHeight() >= finger);
            }
            // the stop's name typed on the input screen, and picked from the server's matches
            view(form.getView(), R.id.input_station).performClick();
            waitFor(() -> app.getCurrentScreen() instanceof InputScreen);
            // Setting the text is enough to ask for matches; no key or button is pressed.
            views(app.getCurrentScreen().getView(), EditText.class).get(0).setText("Centr");
            // The tap itself is the condition, so the wait ends only once "Central Station" is
            // shown and tapped.
            waitFor(() -> tap(app.getCurrentScreen().getView(), "Central Station"));
            waitFor(() -> app.getCurrentScreen() == form && form.getView() != null);
            assertEquals("Central Station", ((TextView) view(form.getView(), R.id.input_station)).getText().toString());
            // The form's request is rebuilt with a fixed time and set back, so the board starts at
            // 07:25 whatever the clock says.
            JourneyRequest request = form.buildRequest();
            request.setDateTime(DateTime.parse("2026-12-16 07:25"));
            form.setRequest(request);
            // its time row names the day and the time the board starts at
            assertEquals("Wed, 16.12., 07:25", ((TextView) view(form.getView(), R.id.button_request_time)).getText().toString());
            searchBoard(app, form, "RE 5");
            List<String> departures = texts(view(app.getCurrentScreen().getView(), R.id.list_station));
            // Non-breaking spaces in the board's texts are turned into plain ones so the expected
            // string can use ordinary spaces. The first five texts are one departure: time, line,
            // signet, direction and platform.
            assertEquals("[07:27, RE 5, 5 →, → Airport, Pl. 4]", departures.subList(0, 5).toString().replace('\u00a0', ' '));
            assertTrue(departures.toString(), departures.toString().replace('\u00a0', ' ').contains(
                    "Tram 3, 3 →, → North Park, Pl. A, 07:42, Tram 3, 3 →, → North Park, Pl. A, 07:51, RE 5, 5 →, → Hillcrest, Pl. 3"));

            // The board screen is kept so later steps can check by identity that back returns to
            // this same screen.
            Screen board = app.getCurrentScreen();
            // the options line starts where the departures' times start, off the screen's edge
            TextView options = views(view(board.getView(), R.id.options_description), TextView.class).get(0);
            // The options line's left text edge must equal that of the first row's time; the
            // message prints the options text to tell which line is measured.
            assertEquals(options.getText() + " from the edge", Shown.textLeft(view(views(board.getView(), StationTableEntryView.class).get(0), R.id.text_stop_time)), Shown.textLeft(options));
            // the stop's name, which opens its information, is a finger high
            assertTrue(view(board.getView(), R.id.location_name).getHeight() + " px", view(board.getView(), R.id.location_name).getHeight() >= finger);
            view(board.getView(), R.id.location_name).performClick();
            waitFor(() -> app.getCurrentScreen() instanceof StationInfoFragment && texts(app.getCurrentScreen().getView()).contains("Tram 3"));
            List<String> info = texts(app.getCurrentScreen().getView());
            // The first seven texts of the stop's information: name, its lines, and the fares and
            // use-as entries, kept to compare after each return.
            assertEquals("[Central Station, RE 5, Tram 3, Fares, As start, As destination, Departures]", info.subList(0, 7).toString());
            // its lines' names read on their boxes
            for (ProductSignetView line : views(app.getCurrentScreen().getView(), ProductSignetView.class)) {
                // The signet is measured alone and from its left edge, since it starts with no
                // picture.
                assertTrue(line.getText() + ": " + labelContrast(line, false), labelContrast(line, false) >= 4.5);
            }
            // its map preview opens the stop's map, whose Back, and then the back key, bring the information back
            for (boolean mapsBack : new boolean[] {true, false}) {
                // The preview is looked up again in each round, because the information screen is
                // shown anew after each return from the map.
                waitFor(() -> !views(app.getCurrentScreen().getView(), de.talnolor.maps.view.MapView.class).isEmpty());
                de.talnolor.maps.view.MapView preview = views(app.getCurrentScreen().getView(), de.talnolor.maps.view.MapView.class).get(0);
                // Touches the preview at its middle; the map screen is then known by its "My
                // position" text.
                de.talnolor.maps.MapJobsTest.touch(preview, preview.getWidth() / 2f, preview.getHeight() / 2f);
                waitFor(() -> texts(app.getCurrentScreen().getView()).contains("My position"));
                assertTrue(texts(app.getCurrentScreen().getView()).toString(), texts(app.getCurrentScreen().getView()).contains("My position"));
                if (mapsBack) {
                    assertTrue(tap(app.getCurrentScreen().getView(), "Back"));
                } else {
                    app.onBackPressed();
                }
                // Only the first seven texts are compared, so any further texts on the information
                // screen do not matter.
                waitFor(() -> texts(app.getCurrentScreen().getView()).containsAll(info.subList(0, 7)));
                assertEquals(info.subList(0, 7), texts(app.getCurrentScreen().getView()).subList(0, 7));
            }
            // The fares button opens the tariff list, which should name both a day and a single
            // ticket.
            view(app.getCurrentScreen().getView(), R.id.button_show_tariff_list).performClick();
            waitFor(() -> app.getCurrentScreen() instanceof TariffScreen && texts(app.getCurrentScreen().getView()).contains("Day ticket"));
            assertTrue(texts(app.getCurrentScreen().getView()).toString(), texts(app.getCurrentScreen().getView()).contains("Single ticket"));
            // back shows the information again, and then the board
            app.onBackPressed();
            waitFor(() -> texts(app.getCurrentScreen().getView()).containsAll(info.subList(0, 7)));
            assertEquals(info.subList(0, 7), texts(app.getCurrentScreen().getView()).subList(0, 7));
            app.onBackPressed();
            // Identity: the second back leads to the very board opened earlier, not a new one.
            waitFor(() -> app.getCurrentScreen() == board);
            assertTrue(app.getCurrentScreen() == board);

            // the options: by line groups each line's departures, and the form's next board keeps that
            boardOptions(app, board, "By line");
            // In a grouped row the line's times come first and then its line, arrow, place and
            // platform, followed by the next row's times.
            String grouped = "07:27, 07:57, 08:27, 08:57, RE 5, →, Airport, Pl. 4, 07:51, 08:21";
            waitFor(() -> texts(board.getView()).toString().contains(grouped));
            assertTrue(texts(board.getView()).toString(), texts(board.getView()).toString().contains(grouped));
            app.onBackPressed();
            // the searched station is listed below the form, and a tap puts it into the form
            waitFor(() -> app.getCurrentScreen() == form && form.getView() != null);
            // The station searched before is listed in the form's history tab and is put into the
            // form by a tap.
            assertTrue(tap(view(form.getView(), R.id.tabhost_history), "Central Station"));
            // Runs the main looper's pending work so the form holds the tapped station before the
            // search.
            shadowOf(Looper.getMainLooper()).idle();
            view(form.getView(), R.id.button_search).performClick();
            // A board other than the earlier one must open and already show grouped rows, so the
            // By line choice was kept for the form's next board.
            waitFor(() -> app.getCurrentScreen() != board && texts(app.getCurrentScreen().getView()).toString().contains(grouped));
            assertTrue(texts(app.getCurrentScreen().getView()).toString(), texts(app.getCurrentScreen().getView()).toString().contains(grouped));
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theBoardByLineListsTheLinesByProductEachWithItsDirectionsInTurnAndTellsWhereTheyGo() throws Exception {
        try (StandInServer server = StandIns.start()) {
            ActivityController<TalnolorApp> controller = run.start(TalnolorApp.class, null);
            TalnolorApp app = controller.get();
            // Searches Market Square's board at 07:40 and waits until Bus 42 is listed.
            searchBoard(app, boardForm(controller, "Market", "Market Square"), "Bus 42");
            Screen board = app.getCurrentScreen();
            // each departure's row draws its product's picture, the bus's another than the tram's
            Map<String, Bitmap> pictures = new HashMap<>();
            for (StationTableEntryView row : views(board.getView(), StationTableEntryView.class)) {
                View picture = view(row, R.id.image_product_icon);
                // A zero width or height means the picture was never laid out, so it could not be
                // drawn.
                assertTrue(texts(row) + ": " + picture.getWidth() + "x" + picture.getHeight(), picture.getWidth() > 0 && picture.getHeight() > 0);
                pictures.put(texts(row).get(1), Shown.drawn(picture));
            }
            // sameAs compares the two bitmaps pixel by pixel, so the bus and the tram must differ
            // in at least one pixel.
            assertFalse(pictures.get("Bus 42").sameAs(pictures.get("Tram 3")));
            boardOptions(app, board, "By line");
            waitFor(() -> !views(board.getView(), StationTableEntryGroupedView.class).isEmpty());
            // the bus before the tram, each line's directions one after the other (their first departures
            // come Lakeside 07:44, North Park 07:45, Central Station 07:46, Old Harbour 07:47)
            assertEquals("[Bus 42 → Lakeside, Bus 42 → Old Harbour, Tram 3 → Central Station, Tram 3 → North Park]", lineRows(board, "→").toString());
            // the arrow and the place stand apart, as the board's "→ Lakeside" does: drawn, a space's width at least lies between them
            for (StationTableEntryGroupedView row : views(board.getView(), StationTableEntryGroupedView.class)) {
                TextView arrow = view(row, R.id.text_arrow);
                TextView place = view(row, R.id.text_direction);
                // The arrow's parent is drawn, so the bitmap holds both the arrow and the place in
                // the parent's own coordinates, the ones getRight uses.
                Bitmap drawn = Shown.drawn((View) arrow.getParent());
                // arrowEnd starts at 0 and placeStart at the width, so they move only when ink is
                // found on their side of the arrow's right edge.
                int arrowEnd = 0;
                int placeStart = drawn.getWidth();
                for (int x = 0; x < drawn.getWidth(); x++) {
                    for (int y = 0; y < drawn.getHeight(); y++) {
                        // Any pixel that is not fully transparent counts as drawn; x runs left to
                        // right, so arrowEnd ends as the arrow's rightmost ink and placeStart as
                        // the place's leftmost.
                        if (Color.alpha(drawn.getPixel(x, y)) > 0) {
                            if (x < arrow.getRight()) arrowEnd = x;
                            else placeStart = Math.min(placeStart, x);
                        }
                    }
                }
                // The gap is the count of empty columns between them: arrow ink ending at x 20 and
                // place ink starting at x 27 leaves 6, which must be at least the width of a space
                // in the place's own paint.
                assertTrue(place.getText() + ": " + (placeStart - arrowEnd - 1), placeStart - arrowEnd - 1 >= place.getPaint().measureText(" "));
            }
            // a row tells its line, where it goes, its times and its platform
            assertEquals("42 to Lakeside: 07:44, 08:04, 08:24, 08:44; Pl. C",
                    views(board.getView(), StationTableEntryGroupedView.class).get(0).getContentDescription().toString());
            // the form's next board, of arrivals, names where each line's row comes from, in the order of the origins
            app.onBackPressed();
            waitFor(() -> app.getCurrentScreen() instanceof StationTableRequestFragment && app.getCurrentScreen().getView() != null);
            // The arrival choice is set before the next search, so the second board lists arrivals
            // with "←" in place of "→".
            view(app.getCurrentScreen().getView(), R.id.radio_arrival).performClick();
            searchBoard(app, (StationTableRequestFragment) app.getCurrentScreen(), "Bus 42");
            Screen arrivals = app.getCurrentScreen();
            waitFor(() -> !views(arrivals.getView(), StationTableEntryGroupedView.class).isEmpty());
            assertEquals("[Bus 42 ← Lakeside, Bus 42 ← Old Harbour, Tram 3 ← Central Station, Tram 3 ← North Park]", lineRows(arrivals, "←").toString());
            assertEquals("42 from Lakeside: 07:47, 08:07, 08:27; Pl. D",
                    views(arrivals.getView(), StationTableEntryGroupedView.class).get(0).getContentDescription().toString());
        }
    }

    @Test
    public void theBoardsCountdownCountsTheMinutesUpToTheShippedLimitAndThenShowsTheTimeAlsoByLine() throws Exception {
        try (StandInServer server = StandIns.start()) {
            ActivityController<TalnolorApp> controller = run.start(TalnolorApp.class, null);
            TalnolorApp app = controller.get();
            // at 06:30, a board from 07:40 in countdown: MAX_COUNTDOWN_TIME=90 ships
            DateTime.setServerTime(DateTime.parse("2026-12-16 06:30"));
            searchBoard(app, boardForm(controller, "Univ", "University"), "Tram 3");
            Screen board = app.getCurrentScreen();
            boardOptions(app, board, "Countdown");
            // Countdown texts read "in N min"; 70 minutes is 06:30 to 07:40.
            waitFor(() -> texts(view(board.getView(), R.id.list_station)).contains("in 70 min"));
            // the delayed tram counts down to its real time (07:43), and beyond 90 minutes the time shows
            String shown = texts(view(board.getView(), R.id.list_station)).toString().replace('\u00a0', ' ');
            // The delayed tram counts down 73 minutes, to its real 07:43 and not to its planned
            // time.
            assertTrue(shown, shown.startsWith("[in 70 min, Tram 3, 3 →, → Central Station, Pl. B, in 73 min, Tram 3, 3 →, → North Park"));
            // The tram at 08:00 is 90 minutes away and still counts; the next one at 08:01 is 91
            // minutes away and shows its time.
            assertTrue(shown, shown.contains("in 90 min, Tram 3, 3 →, → Central Station, Pl. B, 08:01, Tram 3"));
            // by line, each line's row counts down as the board does, its later times shown as such
            boardOptions(app, board, "By line");
            // In a grouped row the times come first: 70, 80 and 90 minutes count down and later
            // ones show as times.
            waitFor(() -> texts(board.getView()).toString().contains("in 70 min, in 80 min"));
            String byLine = texts(board.getView()).toString();
            assertTrue(byLine, byLine.contains("in 70 min, in 80 min, in 90 min, 08:10, 08:20, 08:30, 08:40, 08:50, 09:00, 09:10, Tram 3, →, Central Station"));
            assertTrue(byLine, byLine.contains("in 73 min, in 81 min, 08:01, 08:11, 08:21, 08:31, 08:41, 08:51, 09:01, 09:11, Tram 3, →, North Park"));
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aReadableArrivalBoardNamesWhereEachJourneyComesFromAndARowOpensItsReadableStops() throws Exception {
        try (StandInServer server = StandIns.start()) {
            ActivityController<TalnolorApp> controller = run.start(TalnolorApp.class, null);
            TalnolorApp app = controller.get();
            StationTableRequestFragment form = boardForm(controller, "Univ", "University");
            // the form's texts stand out from its blue ground and from its history's light one
            // (the form scrolls: its content drawn whole)
            View fields = ((android.view.ViewGroup) view(form.getView(), R.id.container)).getChildAt(0);
            // The child serves as both the drawn view and the part whose texts are checked.
            assertReadable(fields, fields);
            view(form.getView(), R.id.radio_arrival).performClick();
            searchBoard(app, form, "Tram 3");
            List<String> arrivals = texts(view(app.getCurrentScreen().getView(), R.id.list_station));
            // On the arrival board a delayed row shows the planned and the real time in one text,
            // here "07:41 07:43".
            assertEquals("[07:40, Tram 3, 3 ←, ← North Park, Pl. B, 07:41 07:43, Tram 3, 3 ←, ← Central Station]", arrivals.subList(0, 9).toString().replace('\u00a0', ' '));
            // the board, after the board's dark compact form, is readable as the stops it opens
            assertReadable(app);
            // a row opens its journey's stops
            assertTrue(tap(view(app.getCurrentScreen().getView(), R.id.list_station), "07:40"));
            waitFor(() -> app.getCurrentScreen() instanceof JourneyDetailsScreen);
            // The journey screen puts the line's name in the action bar's title.
            assertEquals("Tram 3", app.getSupportActionBar().getTitle().toString());
            assertEquals("[07:32  North Park, 07:36  Hospital, 07:40  University, 07:44  Town Hall, 07:46  Market Square, 07:49  Central Station]",
                    texts(app.getCurrentScreen().getView()).toString());
            assertReadable(app);
        }
    }

    @Test
    public void theBoardFormsSearchButtonSearchesArrivalsWithoutNamingDepartures() throws Exception {
        try (StandInServer server = StandIns.start()) {
            ActivityController<TalnolorApp> controller = run.start(TalnolorApp.class, null);
            TalnolorApp app = controller.get();
            StationTableRequestFragment form = boardForm(controller, "Univ", "University");
            view(form.getView(), R.id.radio_arrival).performClick();
            // With arrivals chosen, the search button still says "Search".
            assertEquals("Search", ((TextView) view(form.getView(), R.id.button_search)).getText().toString());
            searchBoard(app, form, "Tram 3");
            // The action bar's title shows the board's kind after the search.
            assertEquals("Arrivals", app.getSupportActionBar().getTitle().toString());
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theBoardsResetDropsTheDirectionChosenInTheFormsOptions() throws Exception {
        try (StandInServer server = StandIns.start()) {
            ActivityController<TalnolorApp> controller = run.start(TalnolorApp.class, null);
            TalnolorApp app = controller.get();
            StationTableRequestFragment form = boardForm(controller, "Market", "Market Square");
            // the form's options: the departures toward Central Station only
            Shown.menu(app, "Options");
            waitFor(() -> texts(app.getCurrentScreen().getView()).contains("Direction any"));
            Screen options = app.getCurrentScreen();
            // the direction, whose tap opens the place input, is a finger high (48 dp)
            TextView any = views(options.getView(), TextView.class).stream().filter(t -> "Direction any".contentEquals(t.getText())).findFirst().get();
            assertTrue(any.getHeight() + " px", any.getHeight() >= 48 * app.getResources().getDisplayMetrics().density);
            assertTrue(tap(options.getView(), "Direction any"));
            waitFor(() -> app.getCurrentScreen() instanceof InputScreen);
            views(app.getCurrentScreen().getView(), EditText.class).get(0).setText("Centr");
            waitFor(() -> tap(app.getCurrentScreen().getView(), "Central Station"));
            // Identity: after the pick, the same options screen is back, and OK then returns to
            // the form.
            waitFor(() -> app.getCurrentScreen() == options);
            Shown.menu(app, "OK");
            waitFor(() -> app.getCurrentScreen() == form);
            searchBoard(app, form, "Tram 3");
            Screen board = app.getCurrentScreen();
            // The chosen direction is named on the board and Bus 42, which goes elsewhere, is left
            // out.
            assertTrue(texts(board.getView()).toString(), texts(board.getView()).toString().contains("Direction Central Station") && !texts(board.getView()).contains("Bus 42"));
            // the board's reset asks for all its departures again
            views(board.getView(), View.class).stream().filter(reset -> "Reset options".contentEquals(String.valueOf(reset.getContentDescription()))).findFirst().get().performClick();
            waitFor(() -> texts(board.getView()).contains("Bus 42"));
            List<String> shown = texts(view(board.getView(), R.id.list_station));
            // After the reset the first departure is Bus 42 at 07:44, which the direction filter
            // had left out.
            assertEquals("[07:44, Bus 42, 42 →, → Lakeside, Pl. C, 07:45, Tram 3, 3 →, → North Park]", shown.subList(0, 9).toString().replace('\u00a0', ' '));
            // at 320 dp a row's direction breaks, if at all, between words
            for (StationTableEntryView row : views(board.getView(), StationTableEntryView.class)) {
                TextView direction = view(row, R.id.text_direction);
                // Shown.wordsWhole judges whether the direction's lines break only between words.
                assertTrue(direction.getText() + " broken in a word", Shown.wordsWhole(direction));
            }
            // After the reset, no text on the board names a direction filter.
            assertTrue(texts(board.getView()).toString(), !texts(board.getView()).toString().contains("Direction"));
        }
    }

    @Test
    public void theBoardsLiveMapShowsBelowItsDeparturesUntilItIsHidden() throws Exception {
        try (StandInServer server = StandIns.start()) {
            ActivityController<TalnolorApp> controller = run.start(TalnolorApp.class, null);
            TalnolorApp app = controller.get();
            searchBoard(app, boardForm(controller, "Centr", "Central Station"), "RE 5");
            Screen board = app.getCurrentScreen();
            // More options lists each of the board's entries once, however often it opens (the empty text is Options' check box)
            for (int i = 0; i < 3; i++) assertEquals("[Options, , Show live map, Update, News, Settings, Info, Tutorial, Quit, Emergency call]", moreOptions(app).toString());
            Shown.menu(app, "Show live map");
            // "Live map off" is a text on the board once the map is shown.
            waitFor(() -> texts(board.getView()).contains("Live map off"));
            // the map around the stop takes the board's lower part, its departures above it
            View map = view(board.getView(), R.id.fragment_stationtable_livemap);
            // A positive height means the map is laid out; its top below the list's top puts it
            // under the departures.
            assertTrue(map.getHeight() + " px", map.getHeight() > 0 && map.getTop() > view(board.getView(), R.id.list_station).getTop());
            assertTrue(texts(view(board.getView(), R.id.list_station)).contains("RE 5"));
            // The entry changes to "Hide live map" while the map is shown, with the other entries
            // unchanged.
            assertEquals("[Options, , Hide live map, Update, News, Settings, Info, Tutorial, Quit, Emergency call]", moreOptions(app).toString());
            Shown.menu(app, "Hide live map");
            // Runs the main looper's pending work so the hiding takes effect before the board's
            // texts are read.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(texts(board.getView()).toString(), !texts(board.getView()).contains("Live map off") && texts(board.getView()).contains("RE 5"));
        }
    }

    /** Each text of the toolbar and the current screen stands out from the ground drawn behind it in the window. */
    private static void assertReadable(TalnolorApp app) {
        // The decor view is drawn whole, so each text is judged against what the window really
        // shows behind it, toolbar included.
        assertReadable(app.getWindow().getDecorView(), app.findViewById(R.id.toolbar), app.getCurrentScreen().getView());
    }

    /** Each text of the parts stands out from the ground drawn behind it when the view is drawn (4.5:1, as for body text). */
    public static void assertReadable(View drawnView, View... parts) {
        // Pending main-looper work runs first, so the view is laid out and up to date when it is
        // drawn.
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap drawn = Shown.drawn(drawnView);
        // The drawn view's place in the window is subtracted from each text's place, turning
        // window coordinates into bitmap ones: a view at (0, 80) and a text at (16, 200) give
        // bitmap column 16 and row 121 for the text's top line plus one.
        int[] origin = new int[2];
        drawnView.getLocationInWindow(origin);
        List<TextView> shown = new ArrayList<>();
        for (View part : parts) {
            // The texts of every part are gathered first, so one drawing serves them all.
            shown.addAll(views(part, TextView.class));
        }
        for (TextView row : shown) {
            // (a line's signet draws its own colours)
            if (row.length() == 0 || row instanceof ProductSignetView) {
                continue;
            }
            int[] at = new int[2];
            row.getLocationInWindow(at);
            // the ground: the colour drawn most along the text's top line (an icon in the text takes some of it)
            Map<Integer, Integer> drawnAlong = new HashMap<>();
            // Counts each colour over the text's full width along the row one pixel below its top,
            // where the ground shows more than the letters do.
            for (int x = at[0] - origin[0]; x < at[0] - origin[0] + row.getWidth(); x++) {
                drawnAlong.merge(drawn.getPixel(x, at[1] - origin[1] + 1), 1, Integer::sum);
            }
            // The most counted colour is taken as the ground and compared with the text's current
            // colour; for example black text on white gives 21, far above 4.5.
            double contrast = ColorUtils.calculateContrast(row.getCurrentTextColor(), Collections.max(drawnAlong.entrySet(), Map.Entry.comparingByValue()).getKey());
            // The message names the text and its contrast, so a failing text can be found.
            assertTrue(row.getText() + ": " + contrast, contrast >= 4.5);
        }
    }

    @Test
    public void aRenamedStationKeepsItsNewNameInTheFormsListAndStillGivesItsBoard() throws Exception {
        try (StandInServer server = StandIns.start()) {
            ActivityController<TalnolorApp> controller = run.start(TalnolorApp.class, null);
            TalnolorApp app = controller.get();
            // University's board form at 07:40, searched once so the station enters the form's
            // history.
            StationTableRequestFragment form = boardForm(controller, "Univ", "University");
            searchBoard(app, form, "Tram 3");
            app.onBackPressed();
            waitFor(() -> app.getCurrentScreen() == form && form.getView() != null);
            // Edit and then Rename are tapped inside the history tab; the new name is typed into
            // the top window Shown.top returns.
            assertTrue(tap(view(form.getView(), R.id.tabhost_history), "Edit"));
            assertTrue(tap(view(form.getView(), R.id.tabhost_history), "Rename"));
            views(Shown.top(app), EditText.class).get(0).setText("Campus");
            assertTrue(tap(Shown.top(app), "OK"));
            // Runs the main looper's pending work so the renamed entry is shown before the
            // history's texts are read.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(texts(view(form.getView(), R.id.tabhost_history)).toString(), texts(view(form.getView(), R.id.tabhost_history)).contains("Campus"));

            // a new process reads the name back, and the entry still stands for its stop; its settings name the stand-ins anew
            Shown.App.newProcess();
            try (StandInServer again = StandIns.start()) {
                // The connection stack is shown first and then the departure stack, so the board
                // form is brought up again through the stack switch.
                controller.newIntent(new Intent("ACTION_SHOW_STACK").putExtra("EXTRA_STACK", "connection"));
                controller.newIntent(new Intent("ACTION_SHOW_STACK").putExtra("EXTRA_STACK", "departure"));
                waitFor(() -> app.getCurrentScreen() == form && form.getView() != null);
                // The history lists only the renamed entry, after its tab, edit and delete texts.
                assertEquals("[Stations, Edit, Delete all, Campus]", texts(view(form.getView(), R.id.tabhost_history)).toString());
                assertTrue(tap(view(form.getView(), R.id.tabhost_history), "Campus"));
                shadowOf(Looper.getMainLooper()).idle();
                searchBoard(app, form, "Tram 3");
                // The board opened from the renamed entry still names University, so the new name
                // changed only the label.
                assertTrue(texts(app.getCurrentScreen().getView()).toString(), app.getCurrentScreen() instanceof StationTableResultView
                        && texts(app.getCurrentScreen().getView()).containsAll(List.of("University", "Tram 3")));
            }
        }
    }

    @Test
    public void aStopStarredInItsInfoIsAPlaceInTheFavouritesAndTheSuggestions() throws Exception {
        try (StandInServer server = StandIns.start()) {
            ActivityController<TalnolorApp> controller = run.start(TalnolorApp.class, null);
            TalnolorApp app = controller.get();
            StationTableRequestFragment form = boardForm(controller, "Univ", "University");
            searchBoard(app, form, "Tram 3");
            // The stop's name on the board opens its information screen, which is waited for until
            // its lines are shown.
            view(app.getCurrentScreen().getView(), R.id.location_name).performClick();
            waitFor(() -> app.getCurrentScreen() instanceof StationInfoFragment && texts(app.getCurrentScreen().getView()).contains("Tram 3"));
            // The first FavoriteAndDistanceView on the screen holds the star that adds the stop to
            // the favourites.
            views(app.getCurrentScreen().getView(), FavoriteAndDistanceView.class).get(0).getFavoriteButton().performClick();
            assertEquals("Added to favourites", ShadowToast.getTextOfLatestToast());

            Shown.drawer(controller, "Favourites");
            // The Places tab of the favourites should list the starred stop after the tab names.
            assertTrue(tap(app.getCurrentScreen().getView(), "Places"));
            shadowOf(Looper.getMainLooper()).idle();
            List<String> places = texts(app.getCurrentScreen().getView());
            assertEquals("[Departure boards, Connections, Places, Saved trips, University]", places.toString());
            // the planner's place input offers it before anything is typed
            Shown.drawer(controller, "Journey planner");
            // The first TextView of the planner form is its start field, whose tap opens the place
            // input.
            views(app.getCurrentScreen().getView(), TextView.class).get(0).performClick();
            // The starred stop appears in the input's suggestions without any text typed.
            waitFor(() -> app.getCurrentScreen() instanceof InputScreen && texts(app.getCurrentScreen().getView()).contains("University"));
            assertTrue(texts(app.getCurrentScreen().getView()).contains("University"));
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void thePlacesOfATripSearchAreListedInTheFavouritesAndSuggested() throws Exception {
        try (StandInServer server = StandIns.start()) {
            ActivityController<TalnolorApp> controller = run.start(TalnolorApp.class, null);
            TalnolorApp app = controller.get();
            ConnectionContext form = (ConnectionContext) app.getCurrentScreen();
            // the form's start, destination and time fields are a finger high (48 dp)
            for (TextView field : views(form.getView(), TextView.class).subList(0, 3)) {
                assertTrue(field.getText() + ": " + field.getHeight() + " px", field.getHeight() >= 48 * app.getResources().getDisplayMetrics().density);
            }
            // pickPlace fills row 0, the start, and row 1, the destination, each from the server's
            // matches.
            pickPlace(app, 0, "Westf", "Westfield");
            pickPlace(app, 1, "Univ", "University");
            // The time is set on the request directly, so the trips found are fixed ones starting
            // 07:14.
            form.getRequest().setDateTime(DateTime.parse("2026-12-16 07:10"));
            views(form.getView(), Button.class).get(0).performClick();
            waitFor(() -> texts(app.getCurrentScreen().getView()).contains("07:14"));

            // back on the form, its place input offers them before anything is typed
            app.onBackPressed();
            waitFor(() -> app.getCurrentScreen() == form && form.getView() != null);
            // TextView 1 is the destination field; its input should offer both places of the
            // search just made.
            views(form.getView(), TextView.class).get(1).performClick();
            waitFor(() -> app.getCurrentScreen() instanceof InputScreen && texts(app.getCurrentScreen().getView()).contains("Westfield"));
            assertTrue(texts(app.getCurrentScreen().getView()).toString(), app.getCurrentScreen() instanceof InputScreen
                    && texts(app.getCurrentScreen().getView()).containsAll(List.of("University", "Westfield")));
            // Typing shows matches whose line boxes the next check measures.
            views(app.getCurrentScreen().getView(), EditText.class).get(0).setText("Town");
            waitFor(() -> texts(app.getCurrentScreen().getView()).contains("Town Hall"));
            // the typed place's matches: their lines' names read on their boxes beside the pictures
            assertLinesRead(app);
            Shown.drawer(controller, "Favourites");
            assertTrue(tap(app.getCurrentScreen().getView(), "Places"));
            shadowOf(Looper.getMainLooper()).idle();
            // Both places of the trip search are listed in the favourites' Places tab, after the
            // tab names.
            assertEquals("[Departure boards, Connections, Places, Saved trips, University, Westfield]", texts(app.getCurrentScreen().getView()).toString());
        }
    }

    @Test
    public void homeFromTheDrawerShowsThePlannersFormWhoseSearchListsTripsKeptWhenTurnedSideways() throws Exception {
        try (StandInServer server = StandIns.start()) {
            ActivityController<TalnolorApp> controller = run.start(TalnolorApp.class, null);
            TalnolorApp app = controller.get();
            Shown.drawer(controller, "Home");
            // The empty form's texts, both places blank and the time set to now.
            assertEquals("[Start: , Destination: , dep. now, Search]", texts(app.getCurrentScreen().getView()).toString());
            pickPlace(app, 0, "Market", "Market Square");
            pickPlace(app, 1, "Hosp", "Hospital");
            ((ConnectionContext) app.getCurrentScreen()).getRequest().setDateTime(DateTime.parse("2026-12-16 09:00"));
            assertTrue(tap(app.getCurrentScreen().getView(), "Search"));
            waitFor(() -> texts(app.getCurrentScreen().getView()).contains("09:05"));
            List<String> shown = texts(app.getCurrentScreen().getView());
            // From the trip's first time, four texts: departure time, start, arrival time and
            // destination.
            int first = shown.indexOf("09:05");
            assertEquals("[09:05, Market Square, 09:15, Hospital]", shown.subList(first, first + 4).toString());
            // turned sideways the trips stay listed, and back shows the form with its places
            RuntimeEnvironment.setQualifiers("+land");
            controller.configurationChange();
            // controller.get() is read anew after the change instead of the earlier app, and the
            // top window must show the trips again.
            waitFor(() -> texts(Shown.top(controller.get())).contains("09:05"));
            assertEquals(shown, texts(controller.get().getCurrentScreen().getView()));
            controller.get().onBackPressed();
            waitFor(() -> controller.get().getCurrentScreen() instanceof ConnectionContext);
            // The form after back keeps both places it had before the turn.
            assertEquals("[Start: Market Square, Destination: Hospital]", texts(controller.get().getCurrentScreen().getView()).subList(0, 2).toString());
        }
    }

    /** Each line name of the places listed reads on its box. */
    private static void assertLinesRead(TalnolorApp app) {
        // Each LocationProductsView is measured starting after its picture, and its content
        // description names it in a failure.
        for (LocationProductsView lines : views(app.getCurrentScreen().getView(), LocationProductsView.class)) {
            assertTrue(lines.getContentDescription() + ": " + labelContrast(lines, true), labelContrast(lines, true) >= 4.5);
        }
    }

    /**
     * How a label's text stands out from its box: along the middle row of the view drawn alone and laid on white, between
     * the label's edges (after the picture, if one comes first), the colour drawn most against the one standing out most.
     */
    private static double labelContrast(View label, boolean afterPicture) {
        // The label is drawn on its own, so pixels outside its box are fully transparent (0).
        Bitmap drawn = Shown.drawn(label);
        // Starts from the middle row's ends; the scans below expect this row to hold drawn pixels,
        // or from would walk off the bitmap.
        int y = drawn.getHeight() / 2, from = 0, to = drawn.getWidth() - 1;
        while (afterPicture && drawn.getPixel(from, y) != 0) from++;
        while (drawn.getPixel(from, y) == 0) from++;
        while (drawn.getPixel(to, y) == 0) to--;
        // Semi-transparent pixels are laid on white first, so each counted colour is opaque and
        // comparable.
        Map<Integer, Integer> along = new HashMap<>();
        for (int x = from; x <= to; x++) {
            along.merge(ColorUtils.compositeColors(drawn.getPixel(x, y), Color.WHITE), 1, Integer::sum);
        }
        // The most counted colour is the box's; the result is the largest contrast any colour
        // between the edges has with it, such as white letters on a dark box.
        int box = Collections.max(along.entrySet(), Map.Entry.comparingByValue()).getKey();
        return along.keySet().stream().mapToDouble(colour -> ColorUtils.calculateContrast(colour, box)).max().getAsDouble();
    }

    /** Puts the stop picked from the server's matches of the typed text into the planner form's row (0 start, 1 destination). */
    private static void pickPlace(TalnolorApp app, int row, String typed, String stop) throws InterruptedException {
        // The form is kept so the wait can check, by identity, that the same form comes back.
        Screen form = app.getCurrentScreen();
        views(form.getView(), TextView.class).get(row).performClick();
        waitFor(() -> app.getCurrentScreen() instanceof InputScreen);
        views(app.getCurrentScreen().getView(), EditText.class).get(0).setText(typed);
        // The tap itself is the condition, so the wait ends once the stop's match has been shown
        // and tapped.
        waitFor(() -> tap(app.getCurrentScreen().getView(), stop));
        waitFor(() -> app.getCurrentScreen() == form && form.getView() != null);
    }

    /** The board's options opened, each choice tapped, and the options shut. */
    private static void boardOptions(TalnolorApp app, Screen board, String... choices) {
        // The same menu item is clicked twice, first to open the options and then to shut them.
        shadowOf(app).clickMenuItem(R.id.menu_stationtable_options);
        for (String choice : choices) {
            // The tap's result is ignored, so a choice that is not found leaves the board
            // unchanged without failing here.
            tap(board.getView(), choice);
        }
        shadowOf(app).clickMenuItem(R.id.menu_stationtable_options);
    }

    /** The entries of More options, opened from the bar and shut by the back key. */
    private static List<String> moreOptions(TalnolorApp app) {
        // The bar's overflow button is found by its content description; String.valueOf keeps
        // views without a description from matching.
        views(app.findViewById(R.id.toolbar), View.class).stream().filter(more -> "More options".contentEquals(String.valueOf(more.getContentDescription()))).findFirst().get().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The popup read is the latest one the application has opened, the one the click just
        // showed.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        List<String> entries = texts(popup);
        // A back key down and up shut the popup, so each call leaves the board as it was and may
        // be repeated.
        popup.getRootView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        popup.getRootView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        return entries;
    }

    /** Each row of a board by line as its line, arrow and place ("Bus 42 → Lakeside"). */
    private static List<String> lineRows(Screen board, String arrow) {
        List<String> rows = new ArrayList<>();
        for (StationTableEntryGroupedView row : views(board.getView(), StationTableEntryGroupedView.class)) {
            List<String> shown = texts(row);
            // Takes the text before the arrow, the arrow and the text after it: texts like "Bus
            // 42", "→", "Lakeside" give "Bus 42 → Lakeside"; each row must hold the arrow, or
            // indexOf gives -1 and subList throws.
            rows.add(String.join(" ", shown.subList(shown.indexOf(arrow) - 1, shown.indexOf(arrow) + 2)));
        }
        return rows;
    }

    /** Searches the form's board and waits until it lists the line. */
    private static void searchBoard(TalnolorApp app, StationTableRequestFragment form, String line) throws InterruptedException {
        // The wait needs both the result screen and the named line, so a board still loading does
        // not pass.
        view(form.getView(), R.id.button_search).performClick();
        waitFor(() -> app.getCurrentScreen() instanceof StationTableResultView && texts(app.getCurrentScreen().getView()).contains(line));
    }

    /** Opens the board form from its section and puts the stop picked from the server's matches of the typed text into it, for a board at a fixed time. */
    private static StationTableRequestFragment boardForm(ActivityController<TalnolorApp> controller, String typed, String stop) throws InterruptedException {
        TalnolorApp app = controller.get();
        // Shows the departure stack by intent and waits for its form.
        controller.newIntent(new Intent("ACTION_SHOW_STACK").putExtra("EXTRA_STACK", "departure"));
        waitFor(() -> app.getCurrentScreen() instanceof StationTableRequestFragment);
        StationTableRequestFragment form = (StationTableRequestFragment) app.getCurrentScreen();
        view(form.getView(), R.id.input_station).performClick();
        waitFor(() -> app.getCurrentScreen() instanceof InputScreen);
        views(app.getCurrentScreen().getView(), EditText.class).get(0).setText(typed);
        // The tap itself is the condition, so the wait ends once the stop's match has been shown
        // and tapped.
        waitFor(() -> tap(app.getCurrentScreen().getView(), stop));
        waitFor(() -> app.getCurrentScreen() == form && form.getView() != null);
        // The request is rebuilt with the picked stop, given the fixed time 07:40 and set back, so
        // every board searched from it starts at that time.
        JourneyRequest request = form.buildRequest();
        request.setDateTime(DateTime.parse("2026-12-16 07:40"));
        form.setRequest(request);
        return form;
    }
}
