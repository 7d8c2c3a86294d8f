/*
 * Robolectric UI tests that start the app against a local server opened by StandIns.start(),
 * search the trip from Westfield to University and check what the overview, the details screen and
 * the screens reached from it show, tell to screen readers, share and sell. Each test opens the
 * server in try-with-resources, so it is closed after the checks or on the first failing assert.
 * The private helpers keep the tests short: search starts the app through the rule and sets the
 * products before searching, screen re-reads the current screen's root view on each call because
 * the screen changes between steps, js calls the page bridge on a thread of its own, and
 * timeDialog and popup find windows above the screen.
 */
package de.talnolor.ui.planner.connectiondetails;

import static de.talnolor.app.Shown.page;
import static de.talnolor.app.Shown.tap;
import static de.talnolor.app.Shown.texts;
import static de.talnolor.app.Shown.top;
import static de.talnolor.app.Shown.view;
import static de.talnolor.app.Shown.views;
import static de.talnolor.app.Shown.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppSettings;
import de.talnolor.app.Shown;
import de.talnolor.app.StandIns;
import de.talnolor.data.DateTime;
import de.talnolor.data.Location;
import de.talnolor.main.PlannerJobsTest;
import de.talnolor.main.TalnolorApp;
import de.talnolor.navigation.map.NavigateMapScreen;
import de.talnolor.tariff.TariffEntryView;
import de.talnolor.tariff.TariffScreen;
import de.talnolor.ticketing.web.WebShopFragment;
import de.talnolor.ui.groupplanner.GroupPlanner;
import de.talnolor.ui.history.view.ConnectionHistoryItemView;
import de.talnolor.ui.screen.JourneyDetailsScreen;
import de.talnolor.ui.view.ConnectionView;
import de.talnolor.ui.view.DisableableViewPager;
import de.talnolor.ui.view.SimpleProductsView;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import standin.StandInServer;
import standin.TicketServer;

import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.FutureTask;

/**
 * A trip from the planner, answered by the timetable stand-in: RE 5 Westfield 07:14 - Central Station 07:21, change,
 * Tram 3 07:32 (2 minutes late from Town Hall on, with a notice) - University 07:41.
 */
@RunWith(RobolectricTestRunner.class)
public class TripAnswerTest {

    /**
     * JUnit rule that every run.start call in this class goes through; start returns an
     * ActivityController, whose get gives the app activity.
     */
    @Rule
    public final Shown.App run = new Shown.App();

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aTripWithAChangeADelayANoticeAndFaresIsShownWhole() throws Exception {
        try (StandInServer server = StandIns.start()) {
            // A null products value searches with every product, as search documents.
            TalnolorApp app = search("2026-12-16 07:10", null);
            // "07:41 07:43" is the first trip's scheduled then expected arrival; it only appears
            // once the results are drawn.
            waitFor(() -> texts(screen(app)).contains("07:41 07:43"));

            List<ConnectionView> rows = views(screen(app), ConnectionView.class);
            ConnectionView first = rows.get(0);
            assertEquals("[07:14, Westfield, 07:41 07:43, University]", texts(first).subList(0, 4).toString());
            // Only the end of the fifth text is checked. Duration 0:27 is 07:14 to the scheduled
            // 07:41, not to the expected 07:43, which would give 0:29.
            assertTrue(texts(first).get(4), texts(first).get(4).endsWith("| Duration 0:27 h | Changes 1 | 3.60 EUR"));
            assertEquals("RE 5 Tram 3", views(first, SimpleProductsView.class).get(0).getContentDescription());
            // the next connection: RE 5 07:44 - Central Station 07:51, Tram 3 08:02 - University 08:11
            assertEquals("[07:44, Westfield, 08:11, University]", texts(rows.get(1)).subList(0, 4).toString());
            // The click on the first row opens its details; the wait also needs the new screen's
            // view to exist before texts are read.
            first.performClick();
            waitFor(() -> app.getCurrentScreen() instanceof ConnectionDetailsFragment && screen(app) != null);
            List<String> details = texts(screen(app));
            // each line of the head's pages is drawn whole, in real text widths where the times and summary wrap
            for (TextView line : views(view(screen(app), R.id.connection_detail_head_pager), TextView.class)) {
                // A TextView lower than its line count times its line height clips its last line;
                // the NATIVE graphics mode measures real text, so wrapped times and summaries
                // count.
                assertTrue(line.getText() + ": " + line.getHeight(), line.getHeight() >= line.getLineCount() * line.getLineHeight());
            }
            // The change at Central Station is one text: the 07:21 arrival at Pl. 3, then on a new
            // line the 07:32 departure at Pl. A, eleven minutes later.
            assertTrue(details.toString(), details.containsAll(List.of("Signal fault at Town Hall", "07:21  Central Station, Pl. 3\n07:32, Pl. A",
                    "07:41 07:43  University, Pl. A", "Tram 3 - Signal fault at Town Hall", "Single ticket", "3.60 EUR")));
            // each stop, whose tap opens its board, is a finger high (48 dp)
            View stops = view(screen(app), R.id.list_connection);
            for (TextView stop : views(stops, TextView.class)) {
                // Only direct children of the stop list are held to 48 dp; nested texts pass
                // through the first clause of the or. At a density of 2.0 the floor is 96 px.
                assertTrue(stop.getText() + ": " + stop.getHeight() + " px", stop.getParent() != stops || stop.getHeight() >= 48 * app.getResources().getDisplayMetrics().density);
            }
            // the weather at the start, from the weather stand-in; the notices of the whole trip behind "Around the trip"
            waitFor(() -> texts(screen(app)).stream().anyMatch(t -> t.matches("Humidity: \\d+ %")));
            assertTrue(texts(screen(app)).stream().anyMatch(t -> t.matches("Temperature: -?\\d+\\.\\d °C")));
            assertTrue(tap(screen(app), "Around the trip"));
            // More than two texts means the dialog's content has been drawn below its title.
            waitFor(() -> texts(top(app)).size() > 2);
            assertEquals("[Notices, Bicycles carried, Step-free access, Signal fault at Town Hall: This tram runs about 2 minutes late from Town Hall on., OK]",
                    texts(top(app)).toString());
            // Dismissed so the dialog does not stay above the screen during the export and the
            // taps after it.
            ShadowDialog.getLatestDialog().dismiss();

            view(screen(app), R.id.button_quickaction_export).performClick();
            // Robolectric records the share intent instead of starting an activity;
            // getNextStartedActivity returns it and EXTRA_TEXT holds the shared trip.
            String shared = shadowOf(app).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT);
            // In the shared text each leg's product follows its departure line, indented by two
            // spaces.
            assertTrue(shared, shared.contains("07:14 Westfield, Pl. 2\n  RE 5\n07:21 Central Station, Pl. 3\n07:32 Central Station, Pl. A"));
            assertTrue(shared, shared.contains("\n07:41 07:43 University, Pl. A"));

            for (TextView line : views(screen(app), TextView.class)) {
                // The Tram 3 leg is found by its text, which starts with the line and an arrow;
                // the click goes to the line's parent row.
                if (line.getText().toString().startsWith("Tram 3 →")) {
                    ((View) line.getParent()).performClick();
                }
            }
            waitFor(() -> app.getCurrentScreen() instanceof JourneyDetailsScreen);
            // The tram's stops from the change to the end; Town Hall is where the delay starts,
            // 07:37 scheduled and 07:39 expected.
            assertEquals("[07:32  Central Station, 07:35  Market Square, 07:37 07:39  Town Hall, 07:41 07:43  University]", texts(screen(app)).toString());

            // Back from the stop list returns to the details, where the ticket action is tapped
            // next.
            app.onBackPressed();
            waitFor(() -> app.getCurrentScreen() instanceof ConnectionDetailsFragment);
            view(screen(app), R.id.button_quickaction_ticket).performClick();
            waitFor(() -> app.getCurrentScreen() instanceof TariffScreen);
            // Only the end of the fare list is checked; Zones A, B and the two fares follow the
            // trip's fare answer.
            assertTrue(texts(screen(app)).toString().endsWith("Zones A, B, Fares, Single ticket, 3.60 EUR, Day ticket, 8.50 EUR]"));
            // The shipped settings sell through the web shop (TICKETING_SYSTEM=3): a tap on a fare opens it.
            views(screen(app), TariffEntryView.class).get(1).performClick();
            waitFor(() -> app.getCurrentScreen() instanceof WebShopFragment);
            assertTrue(app.getCurrentScreen() instanceof WebShopFragment);
            assertEquals("Ticket shop", app.getSupportActionBar().getTitle().toString());

            // back leads the way it came: (leaving the shop confirmed) fares, details, overview
            app.onBackPressed();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Back in the shop first raises a confirm dialog; only its positive button returns to
            // the fares.
            waitFor(() -> app.getCurrentScreen() instanceof TariffScreen);
            assertTrue(app.getCurrentScreen() instanceof TariffScreen);
            app.onBackPressed();
            waitFor(() -> app.getCurrentScreen() instanceof ConnectionDetailsFragment);
            assertTrue(app.getCurrentScreen() instanceof ConnectionDetailsFragment);
            // paging the head to its "earlier" page brings the earlier connections in, the shown one stays
            DisableableViewPager head = view(screen(app), R.id.connection_detail_head_pager);
            // The head pager carries a page titled "Earlier connections" as item 0.
            assertTrue(texts(head).contains("Earlier connections"));
            // Paging to item 0 loads the earlier connections into the head.
            head.setCurrentItem(0);
            waitFor(() -> texts(head).contains("06:44"));
            // 06:44 and 07:11 come in with the earlier connection, while 07:14 and 07:41 07:43 of
            // the shown trip stay in the head.
            assertTrue(texts(head).toString(), texts(head).containsAll(List.of("06:44", "07:11", "07:14", "07:41 07:43")));
            // The body below still shows the trip that was opened, not the earlier one.
            assertTrue(texts(screen(app)).contains("07:41 07:43  University, Pl. A"));
            // One more back leaves the details for the planner the search was made in.
            app.onBackPressed();
            waitFor(() -> app.getCurrentScreen() instanceof GroupPlanner);
            assertTrue(app.getCurrentScreen() instanceof GroupPlanner);
        }
    }

    @Test
    public void aFareBoughtInTheWebShopIsAnsweredUnpaidAndOncePaidListedInTheTicketShop() throws Exception {
        // The finally block resets the static paid flag, so a failure here cannot leave later
        // orders answered as paid.
        try (StandInServer server = StandIns.start()) {
            TalnolorApp app = search("2026-12-16 07:10", null);
            // Opens the first trip's details, whose "Single ticket" fare is tapped next.
            Shown.firstDetails(app);
            assertTrue(tap(screen(app), "Single ticket"));
            waitFor(() -> app.getCurrentScreen() instanceof WebShopFragment);
            WebView shop = views(screen(app), WebView.class).get(0);
            String url = AppSettings.getInstance().getString("TICKETING_WEB_SHOP_URL");
            // The shop loads exactly the configured TICKETING_WEB_SHOP_URL, which the shadow
            // records as the last loaded URL.
            assertEquals(url, shadowOf(shop).getLastLoadedUrl());
            // page fetches the shop page itself, so its Buy button is checked in the served HTML.
            assertTrue(page(url).contains("<button onclick=\"buy()\">Buy</button>"));
            // The host's web view runs no script: what the page's script sends goes to the bridge the app gave the
            // web view, on a thread of its own as a web view calls it; Buy orders the shop context's fare at the shop.
            Object bridge = shadowOf(shop).getJavascriptInterface("WebViewTicketing");
            // The shop context names the zones and the fare chosen in the details, form-encoded.
            assertEquals("zones=A,B&fare=Single+ticket", js(bridge, "getShopContext"));
            // Example: a shop URL ending in /url becomes
            // /order?zones=A,B&fare=Single+ticket&trip=<encoded key>&name=; the key is URL-encoded
            // because it goes into a query.
            String order = url.replace("/url", "/order?") + js(bridge, "getShopContext") + "&trip="
                    + URLEncoder.encode((String) js(bridge, "getReconstructionKey"), "UTF-8") + "&name=";
            // While unpaid, the order answers with a message only, which the page would show
            // through showDialog.
            JSONObject answer = new JSONObject(page(order));
            // Arguments: the dialog title, its message and its button label.
            js(bridge, "showDialog", "Ticket shop", answer.getString("message"), "OK");
            waitFor(() -> texts(top(app)).contains("OK"));
            assertEquals("[Ticket shop, Not paid: the purchase of Single ticket (3.60 EUR) was not completed, no ticket was sold., OK]", texts(top(app)).toString());
            assertTrue(tap(top(app), "OK"));

            // From here on the same order URL answers with the ticket's fields.
            TicketServer.setPaid(true);
            JSONObject ticket = new JSONObject(page(order));
            // fetchTicket takes nine strings in this order, each read from the paid answer.
            js(bridge, "fetchTicket", ticket.getString("url"), ticket.getString("subtitle"), ticket.getString("id"), ticket.getString("caption"),
                    ticket.getString("ref"), ticket.getString("desc"), ticket.getString("from"), ticket.getString("until"), ticket.getString("purchased"));
            // Opens the ticket list; it is shown within the shop, whose title stays in the action
            // bar.
            js(bridge, "showTicketList");
            waitFor(() -> texts(screen(app)).contains("Valid"));
            assertEquals("Ticket shop", app.getSupportActionBar().getTitle().toString());
            // The bought fare is listed with its price and the state "Valid".
            assertTrue(texts(screen(app)).toString(), texts(screen(app)).containsAll(List.of("Single ticket", "3.60 EUR", "Valid")));
        } finally {
            // Runs after a pass or a failure alike.
            TicketServer.setPaid(false);
        }
    }

    /** Calls the method of a page's JavaScript interface as the web view does: on its own thread. */
    private static Object js(Object bridge, String name, Object... args) throws Exception {
        // The method is matched by name only, so the first public method of that name is taken
        // whatever its parameters; getMethods includes inherited public methods.
        for (Method method : bridge.getClass().getMethods()) {
            if (method.getName().equals(name)) {
                method.setAccessible(true);
                // The FutureTask runs the call on a new thread; get blocks the test until it ends
                // and wraps a failure of the call in an ExecutionException.
                FutureTask<Object> call = new FutureTask<>(() -> method.invoke(bridge, args));
                new Thread(call).start();
                return call.get();
            }
        }
        // No public method of that name exists on the bridge.
        throw new AssertionError("no " + name);
    }

    @Test
    public void theMapActionShowsTheTripOnTheMapAndItsSecondTapTheMapsBackOrTheBackKeyTheDetailsAgain() throws Exception {
        try (StandInServer server = StandIns.start()) {
            TalnolorApp app = search("2026-12-16 07:10", null);
            Shown.firstDetails(app);
            // This change text marks that the details, and not the map, are shown.
            String change = "07:21  Central Station, Pl. 3\n07:32, Pl. A";
            // The details container fills the space above the quick actions.
            assertDrawnAboveTheActions(app, R.id.view_connection_detail_container);
            // The first tap of the map action shows the map, marked by "My position".
            view(screen(app), R.id.button_quickaction_map).performClick();
            waitFor(() -> texts(screen(app)).contains("My position"));
            assertTrue(texts(screen(app)).toString(), texts(screen(app)).contains("My position") && !texts(screen(app)).contains(change));
            // On the map the whole detail fragment fills the space above the actions.
            assertDrawnAboveTheActions(app, R.id.fragment_connection_detail);
            // A second tap of the same action shows the details again.
            view(screen(app), R.id.button_quickaction_map).performClick();
            waitFor(() -> texts(screen(app)).contains(change));
            assertTrue(texts(screen(app)).contains(change) && !texts(screen(app)).contains("My position"));
            assertDrawnAboveTheActions(app, R.id.view_connection_detail_container);
            // the map bar's Back, and the back key, bring the details back as well, and the action's next tap the map again
            for (boolean mapsBack : new boolean[] {true, false}) {
                view(screen(app), R.id.button_quickaction_map).performClick();
                waitFor(() -> texts(screen(app)).contains("My position"));
                if (mapsBack) {
                    assertTrue(tap(screen(app), "Back"));
                } else {
                    app.onBackPressed();
                }
                waitFor(() -> texts(screen(app)).contains(change));
                assertTrue(app.getCurrentScreen() instanceof ConnectionDetailsFragment && !texts(screen(app)).contains("My position"));
            }
            // After both ways out, the action still opens the map.
            view(screen(app), R.id.button_quickaction_map).performClick();
            waitFor(() -> texts(screen(app)).contains("My position"));
            assertTrue(texts(screen(app)).contains("My position") && !texts(screen(app)).contains(change));
        }
    }

    @Test
    public void theTripsDetailsShowNoBlankBandAboveTheHeadOrEmptyLine() throws Exception {
        try (StandInServer server = StandIns.start()) {
            TalnolorApp app = search("2026-12-16 07:10", null);
            Shown.firstDetails(app);
            waitFor(() -> texts(view(screen(app), R.id.connection_detail_head_pager)).contains("07:41 07:43"));
            int[] top = new int[2];
            int[] head = new int[2];
            view(screen(app), R.id.view_connection_detail_container).getLocationOnScreen(top);
            view(screen(app), R.id.connection_detail_head_pager).getLocationOnScreen(head);
            // getLocationOnScreen writes x into index 0 and y into index 1; equal y means the head
            // begins at the container's top edge, with no band above it.
            assertEquals(top[1], head[1]);
            for (TextView line : views(screen(app), TextView.class)) {
                // A text with an id is named by its resource entry in the message, others by
                // toString; a text passes if it has text or is laid out with a height of 0.
                assertTrue((line.getId() > 0 ? line.getResources().getResourceEntryName(line.getId()) : line.toString()) + " shown empty", line.getText().length() > 0 || line.getHeight() == 0);
            }
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachQuickActionsLabelIsDrawnWithItsWordsWhole() throws Exception {
        try (StandInServer server = StandIns.start()) {
            TalnolorApp app = search("2026-12-16 07:10", null);
            Shown.firstDetails(app);
            // The quick action row holds eight buttons, one label each.
            List<Button> labels = views(view(screen(app), R.id.connection_detail_navigation_quickactions), Button.class);
            assertEquals(8, labels.size());
            for (Button label : labels) {
                // Shown.wordsWhole decides whether a label is drawn without breaking inside a
                // word.
                assertTrue(label.getText() + " broken in a word", Shown.wordsWhole(label));
            }
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theReviewPromptInTheDetailsIsReadable() throws Exception {
        try (StandInServer server = StandIns.start()) {
            TalnolorApp app = search("2026-12-16 07:10", null);
            // the third details seen show the prompt
            for (int seen = 1; seen <= 3; seen++) {
                Shown.firstDetails(app);
                if (seen < 3) {
                    app.onBackPressed();
                    waitFor(() -> app.getCurrentScreen() instanceof GroupPlanner);
                }
            }
            assertTrue(texts(view(screen(app), R.id.smart_review_view)).contains("Do you like the app?"));
            // PlannerJobsTest.assertReadable checks the prompt within the window's decor view.
            PlannerJobsTest.assertReadable(app.getWindow().getDecorView(), view(screen(app), R.id.smart_review_view));
        }
    }

    /** The shown view fills the screen above the quick actions, a row of an ordinary button's height. */
    private static void assertDrawnAboveTheActions(TalnolorApp app, int id) {
        // Both views are read from the current screen, which must already be the details.
        View shown = view(screen(app), id);
        View actions = view(screen(app), R.id.connection_detail_navigation_quickactions);
        int[] top = new int[2];
        int[] bottom = new int[2];
        screen(app).getLocationOnScreen(top);
        actions.getLocationOnScreen(bottom);
        // Pixels per dp, to turn the dp bounds below into pixels.
        float dp = app.getResources().getDisplayMetrics().density;
        String sizes = "screen " + screen(app).getHeight() + ", shown " + shown.getHeight() + ", actions " + actions.getHeight();
        // The action row must be between 24 and 96 dp high, bounds excluded; at a density of 2.0
        // that is 48 to 192 px.
        assertTrue(sizes, actions.getHeight() > 24 * dp && actions.getHeight() < 96 * dp);
        // The row's bottom edge is the screen's bottom edge.
        assertEquals(sizes, top[1] + screen(app).getHeight(), bottom[1] + actions.getHeight());
        // The shown view is exactly as high as the gap from the screen's top to the row's top.
        assertEquals(sizes, bottom[1] - top[1], shown.getHeight());
    }

    @Test
    public void theOverviewsStarOffersTheSearchWithItsTimeAndItsPlacesAsFavourites() throws Exception {
        try (StandInServer server = StandIns.start()) {
            // The controller is kept because Shown.drawer opens the drawer through it.
            ActivityController<TalnolorApp> controller = run.start(TalnolorApp.class, null);
            TalnolorApp app = controller.get();
            Shown.search(app, "Westfield", "University", DateTime.parse("2026-12-16 07:10"));
            waitFor(() -> !views(screen(app), ConnectionView.class).isEmpty());
            // The star opens a popup menu with four ways to save the search.
            view(screen(app), R.id.button_conn_header_favorite).performClick();
            waitFor(() -> texts(popup()).contains("Save destination"));
            assertEquals("[Save connection, Save connection with time, Save start, Save destination]", texts(popup()).toString());
            // The first tap saves the destination; the star is tapped again for the second choice.
            assertTrue(tap(popup(), "Save destination"));
            view(screen(app), R.id.button_conn_header_favorite).performClick();
            waitFor(() -> texts(popup()).contains("Save connection with time"));
            assertTrue(tap(popup(), "Save connection with time"));

            Shown.drawer(controller, "Favourites");
            assertTrue(tap(screen(app), "Connections"));
            // The saved connection keeps its time, shown as the departure after 07:10 that was
            // searched.
            waitFor(() -> texts(screen(app)).contains("Departure after 07:10"));
            assertTrue(texts(screen(app)).toString(), texts(screen(app)).contains("Departure after 07:10"));
            assertTrue(tap(screen(app), "Places"));
            // The saved destination is listed among the places.
            waitFor(() -> texts(screen(app)).contains("University"));
            assertTrue(texts(screen(app)).toString(), texts(screen(app)).contains("University"));
        }
    }

    @Test
    public void theFormsTimeRowSetsTheTimeAndTheArrivalTheTripsAreSearchedBy() throws Exception {
        try (StandInServer server = StandIns.start()) {
            TalnolorApp app = run.start(TalnolorApp.class, null).get();
            assertTrue(tap(screen(app), "dep. now"));
            Dialog dialog = timeDialog();
            // DatePicker months are zero-based, so 11 is December.
            views(dialog.getWindow().getDecorView(), DatePicker.class).get(0).updateDate(2026, 11, 16);
            views(dialog.getWindow().getDecorView(), TimePicker.class).get(0).setHour(7);
            views(dialog.getWindow().getDecorView(), TimePicker.class).get(0).setMinute(50);
            // The box is the "Departures" choice; clicking it unticks it, so the time becomes an
            // arrival.
            views(dialog.getWindow().getDecorView(), CheckBox.class).get(0).performClick();
            ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitFor(() -> texts(screen(app)).toString().contains("07:50"));
            // The third text of the form is the time row.
            String row = texts(screen(app)).get(2);
            assertTrue(row, row.startsWith("arr. ") && row.endsWith("16.12.2026, 07:50"));

            // the dialog opens on the arrival chosen; a new minute alone keeps it
            assertTrue(tap(screen(app), row));
            dialog = timeDialog();
            // Reopened, the dialog shows the box unticked, matching the arrival chosen before.
            assertTrue(!views(dialog.getWindow().getDecorView(), CheckBox.class).get(0).isChecked());
            // Only the minute changes; the arrival choice must survive it.
            views(dialog.getWindow().getDecorView(), TimePicker.class).get(0).setMinute(45);
            ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitFor(() -> texts(screen(app)).toString().contains("07:45"));
            assertEquals(row.replace("07:50", "07:45"), texts(screen(app)).get(2));

            // Start and target are set on the form's request directly instead of being typed in.
            ConnectionContext form = (ConnectionContext) app.getCurrentScreen();
            form.getRequest().setStart(new Location("Westfield"));
            form.getRequest().setTarget(new Location("University"));
            // The first button of the form starts the search.
            views(screen(app), Button.class).get(0).performClick();
            waitFor(() -> !views(screen(app), ConnectionView.class).isEmpty());
            // the trips that arrive by 07:45, the last of them listed last
            List<ConnectionView> rows = views(screen(app), ConnectionView.class);
            // The last row is the trip arriving by 07:45: scheduled 07:41, expected 07:43; the
            // next trip arrives at 08:11, too late.
            assertEquals("[07:14, Westfield, 07:41 07:43, University]", texts(rows.get(rows.size() - 1)).subList(0, 4).toString());
        }
    }

    @Test
    public void aSavedTripsRowInSavedTripsTellsItsDurationAndChanges() throws Exception {
        try (StandInServer server = StandIns.start()) {
            ActivityController<TalnolorApp> controller = run.start(TalnolorApp.class, null);
            TalnolorApp app = controller.get();
            Shown.search(app, "Westfield", "University", DateTime.parse("2026-12-16 07:10"));
            Shown.firstDetails(app);
            // Saves the shown trip, which the Saved trips list shows next.
            view(screen(app), R.id.button_quickaction_save).performClick();
            Shown.drawer(controller, "Saved trips");
            waitFor(() -> !views(screen(app), ConnectionHistoryItemView.class).isEmpty());
            String told = views(screen(app), ConnectionHistoryItemView.class).get(0).getContentDescription().toString();
            // 27 minutes is 07:14 to the scheduled 07:41; the start of the text is left open.
            assertTrue(told, told.endsWith(" 07:14 Westfield 07:41 University Duration 27 minutes Changes 1"));
        }
    }

    @Test
    public void aTripsRowItsDetailsAndItsTramsStopsTellTheirTimesPlatformsAndLines() throws Exception {
        try (StandInServer server = StandIns.start()) {
            TalnolorApp app = search("2026-12-16 07:10", null);
            waitFor(() -> texts(screen(app)).contains("07:41 07:43"));
            // The row's description is written for screen readers: the line is spelled "R E 5",
            // the delay told as scheduled and expected.
            assertEquals(" Departure 07:14;  . Arrival scheduled 07:41, expected 07:43;  . Duration 27 minutes; 1 change; 3.60 EUR; with R E 5 then Tram 3",
                    views(screen(app), ConnectionView.class).get(0).getContentDescription());
            // its details: the head tells the departure's time and station, the change at Central Station, and the Tram 3's line, whose tap lists its stops
            Shown.firstDetails(app);
            List<String> heads = new ArrayList<>();
            for (View head : views(screen(app), View.class)) {
                // Collects the description of every view with the departure location id, since the
                // head's pages may hold more than one.
                if (head.getId() == R.id.text_conn_header_departure_location) heads.add(String.valueOf(head.getContentDescription()));
            }
            assertTrue(heads.toString(), heads.contains("Departure 07:14, Westfield"));
            List<String> told = new ArrayList<>();
            View tram = null;
            for (TextView line : views(screen(app), TextView.class)) {
                // The change's text is found by its arrival platform; the Tram 3 row by its line
                // and arrow.
                if (line.getText().toString().contains("Central Station, Pl. 3")) told.add(String.valueOf(line.getContentDescription()));
                if (line.getText().toString().startsWith("Tram 3 →")) {
                    tram = (View) line.getParent();
                    told.add(String.valueOf(tram.getContentDescription()));
                }
            }
            // The change is told as arrival and departure with their platforms, the tram row as
            // the line and its direction.
            assertEquals("[Stop Central Station  arrival 07:21  platform 3 Stop Central Station  Departure 07:32, on time  platform A , Take  Tram 3;  to  North Park]",
                    told.toString());
            // The tram row's click lists its stops, as in the first test.
            tram.performClick();
            waitFor(() -> app.getCurrentScreen() instanceof JourneyDetailsScreen);
            // The third text of the stop list is Town Hall, the first stop with the delay.
            assertEquals("Stop Town Hall  arrival scheduled 07:37, expected 07:39  platform A  Departure scheduled 07:37, expected 07:39  platform A ",
                    views(screen(app), TextView.class).get(2).getContentDescription());
        }
    }

    @Test
    public void theTimeDialogsDepartureChoiceIsDrawnBelowItsPickers() throws Exception {
        try (StandInServer server = StandIns.start()) {
            TalnolorApp app = run.start(TalnolorApp.class, null).get();
            assertTrue(tap(screen(app), "dep. now"));
            // The dialog's only box is the departure choice.
            CheckBox departure = views(timeDialog().getWindow().getDecorView(), CheckBox.class).get(0);
            assertEquals("Departures", departure.getText().toString());
            // The box must be at least one line high, so its label is not cut off.
            assertTrue(departure.getHeight() + " px", departure.getHeight() >= departure.getLineHeight());
        }
    }

    @Test
    public void theNavigationsFirstCardCountsTheMinutesDownToTheDeparture() throws Exception {
        // Today's date from the device clock, so the searched trip lies on the present day the
        // countdown is measured in.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        try (StandInServer server = StandIns.start()) {
            // Fixes the app's time at 07:30, from which the countdown is taken.
            DateTime.setServerTime(DateTime.parse(today + " 07:30"));
            TalnolorApp app = search(today + " 07:30", null);
            Shown.firstDetails(app);
            view(screen(app), R.id.button_quickaction_navigate).performClick();
            // The first trip's RE 5 leaves at 07:44: 07:44 - 07:30 = 14 minutes.
            waitFor(() -> app.getCurrentScreen() instanceof NavigateMapScreen && texts(screen(app)).contains("Departure in 14 min"));
            assertTrue(texts(screen(app)).toString(), texts(screen(app)).contains("Departure in 14 min"));
            // ten minutes on, the RE 5 at 07:44 leaves in 4 minutes
            DateTime.setServerTime(DateTime.parse(today + " 07:40"));
            // Robolectric's main looper clock moves one minute on, running the refresh posted for
            // it: 07:44 - 07:40 = 4 minutes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
            assertTrue(texts(screen(app)).toString(), texts(screen(app)).contains("Departure in 4 min"));
        }
    }

    /** Waits for the date and time dialog. */
    private static Dialog timeDialog() throws InterruptedException {
        // Waits until the newest dialog exists and is showing, not merely created.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** The window of the popup menu shown last. */
    private static View popup() {
        // Reads WindowManagerGlobal's private mViews list by reflection; its last entry is the
        // window added last, the popup.
        List<View> windows = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        return windows.get(windows.size() - 1);
    }

    @Test
    public void aSearchWithoutAnyConnectionSaysSo() throws Exception {
        try (StandInServer server = StandIns.start()) {
            // With this product string the search finds no connection.
            TalnolorApp app = search("2026-12-16 07:10", "00000000");
            waitFor(() -> texts(screen(app)).contains("No results found."));
            // below the header that names the search
            List<String> shown = texts(screen(app));
            // Only the texts from "First" on are compared, the header's buttons and columns then
            // the notice; the texts above depend on the search.
            assertEquals("[First, Earlier, Later, Last, Departure, Arrival, Duration, Changes, No results found.]",
                    shown.subList(shown.indexOf("First"), shown.size()).toString());
        }
    }

    /** Starts the app and searches from Westfield to University at the time, with only the products given (null: all). */
    private TalnolorApp search(String time, String products) throws InterruptedException {
        TalnolorApp app = run.start(TalnolorApp.class, null).get();
        ((ConnectionContext) app.getCurrentScreen()).getRequest().setProducts(products);
        // The products are set on the request before the search, so the search runs with them.
        Shown.search(app, "Westfield", "University", DateTime.parse(time));
        return app;
    }

    private static View screen(TalnolorApp app) {
        // Read anew on each call, since the current screen changes as the tests move on.
        return app.getCurrentScreen().getView();
    }
}
