/*
 * Drives the ticket sections of TalnolorApp through their stack intents, with the StandInServer
 * from StandIns running. The tests price a single ticket from the form, buy it paid or unpaid as
 * TicketServer is set, open the bought ticket's page and the tickets and favourites lists, and
 * check the empty favourites screen's layout. One test follows a stop's fares into the web ticket
 * shop. order starts a section and fills the form, and the private tap, type, shown and waitFor
 * work on the window's decor view, so toolbars and dialogs are included. Tests that call
 * TicketServer.setPaid(true) reset it in finally, because the static call would otherwise carry
 * over to later tests.
 */
package de.talnolor.ticketing;

import static de.talnolor.app.Shown.texts;
import static de.talnolor.app.Shown.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppSettings;
import de.talnolor.app.Shown;
import de.talnolor.app.StandIns;
import de.talnolor.main.TalnolorApp;
import standin.StandInServer;
import standin.TicketServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The ticket sections from their drawer intents, through the dialog scripts of res/raw/dialog_en.dat and the
 * ticket server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketDialogTest {

    /**
     * Starts the activity for each test; every section is opened through it.
     */
    @Rule
    public final Shown.App run = new Shown.App();

    @Test
    public void theDialogPricesTheTicketFromTheFormAndThePurchaseIsAnsweredUnpaid() throws Exception {
        try (StandInServer server = StandIns.start()) {
            // Two travellers, which order has already checked is priced at 4.80 EUR.
            TalnolorApp app = order("ticket_dlg", "2");
            tap(app, "Buy");
            waitFor(app, "Back to the ticket");
            // Paid is off here, so the purchase answers with the not-paid line naming the ticket,
            // the travellers and the price.
            assertTrue(shown(app).toString(), shown(app).stream().anyMatch(text -> text.startsWith("Not paid: the purchase of Single ticket, 2 travellers (4.80 EUR)")));
            tap(app, "Back to the ticket");
            waitFor(app, "Buy");
            // Going back from the purchase returns to the form, which must still hold what order
            // typed.
            app.onBackPressed();
            waitFor(app, "Show price");
            assertTrue(shown(app).toString(), shown(app).containsAll(Arrays.asList("2", "Main Station", "Airport")));
            tap(app, "Show price");
            waitFor(app, "Price: 4.80 EUR");
        }
    }

    @Test
    public void aTicketBoughtInTheTicketsSectionShowsItsPage() throws Exception {
        try (StandInServer server = StandIns.start()) {
            // Paid is on, so the purchase answers with a ticket that can be shown.
            TicketServer.setPaid(true);
            TalnolorApp app = order("ticket_dlg", "2");
            tap(app, "Buy");
            waitFor(app, "Show ticket");
            tap(app, "Show ticket");
            // ticketPage reads the HTML loaded into the WebView, not a URL.
            assertTrue(ticketPage(app).contains("Single ticket, 2 travellers"));
        } finally {
            TicketServer.setPaid(false);
        }
    }

    @Test
    public void theBoughtPageLeadsToNoFavouriteTicketsList() throws Exception {
        try (StandInServer server = StandIns.start()) {
            TicketServer.setPaid(true);
            TalnolorApp app = order("ticket_dlg", "2");
            tap(app, "Buy");
            waitFor(app, "Show ticket");
            // The bought page must not offer the favourites list.
            assertTrue(shown(app).toString(), !shown(app).contains("Favourite tickets"));
        } finally {
            TicketServer.setPaid(false);
        }
    }

    @Test
    public void aBoughtTicketIsListedAndItsFavouriteReopensTheDialog() throws Exception {
        try (StandInServer server = StandIns.start()) {
            TicketServer.setPaid(true);
            // One traveller in the favourites section, priced at 2.40 EUR.
            TalnolorApp app = order("ticket_fav", "1");
            tap(app, "Buy");
            waitFor(app, "Show ticket");
            tap(app, "Show ticket");
            assertTrue(ticketPage(app).contains("Main Station – Airport"));
            // The first back closes the WebView ticket page; the wait makes sure it is gone before
            // the next back.
            app.onBackPressed();
            Shown.waitFor(() -> views(app.getWindow().getDecorView(), WebView.class).isEmpty());
            app.onBackPressed();
            waitFor(app, "Show ticket");
            tap(app, "My tickets");
            // Waits until the bought page has left before the list is read.
            Shown.waitFor(() -> !shown(app).contains("Show ticket"));
            assertTrue(shown(app).toString(), shown(app).containsAll(Arrays.asList("Single ticket", "Main Station – Airport")));
            app.onBackPressed();
            waitFor(app, "Show ticket");
            // the favourites from the start page (the bought page offers none)
            app.onBackPressed();
            waitFor(app, "Buy");
            app.onBackPressed();
            waitFor(app, "Show price");
            tap(app, "Favourite tickets");
            Shown.waitFor(() -> !shown(app).contains("Show price"));
            assertTrue(shown(app).toString(), shown(app).containsAll(Arrays.asList("Single ticket", "Main Station – Airport")));
            // Tapping the favourite reopens the dialog at the purchase step. Its Buy then shows
            // the one-traveller summary and the route.
            tap(app, "Single ticket");
            waitFor(app, "Buy");
            tap(app, "Buy");
            waitFor(app, "1 × single");
            assertTrue(shown(app).contains("Main Station – Airport"));
            tap(app, "Show price");
            waitFor(app, "Price: 2.40 EUR");
        } finally {
            TicketServer.setPaid(false);
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theFavouriteTicketsListsAddOpensTheTicketForm() throws Exception {
        try (StandInServer server = StandIns.start()) {
            TalnolorApp app = run.start(TalnolorApp.class, new Intent("ACTION_SHOW_STACK").putExtra("EXTRA_STACK", "ticket_fav")).get();
            waitFor(app, "Show price");
            // the form's rows are a finger high, their texts off the screen's edge
            TextView price = views(app.getWindow().getDecorView(), TextView.class).stream().filter(label -> "Show price".contentEquals(label.getText())).findFirst().get();
            float dp = app.getResources().getDisplayMetrics().density;
            // The row is the label's parent; 48 dp is converted to pixels with the density.
            assertTrue(((View) price.getParent()).getHeight() + " px", ((View) price.getParent()).getHeight() >= 48 * dp);
            // The text must start at least 16 dp from the screen's edge.
            assertTrue(Shown.textLeft(price) + " px from the edge", Shown.textLeft(price) >= 16 * dp);
            tap(app, "Favourite tickets");
            Shown.waitFor(() -> !shown(app).contains("Show price"));
            assertTrue(shown(app).toString(), !shown(app).contains("Show price"));
            // on a common phone the bar shows the list's title whole beside its add button
            List<String> whole = new ArrayList<>();
            for (TextView word : views(app.findViewById(R.id.toolbar), TextView.class)) {
                // A toolbar text counts as whole when it has been laid out and its first line has
                // no ellipsis.
                if (word.getLayout() != null && word.getLayout().getEllipsisCount(0) == 0) whole.add(word.getText().toString());
            }
            assertTrue(whole.toString(), whole.contains("Favourite tickets"));
            // the empty list says so off the screen's edge
            TextView empty = views(app.getWindow().getDecorView(), TextView.class).stream().filter(label -> "No favourite tickets yet.".contentEquals(label.getText())).findFirst().get();
            assertTrue(Shown.textLeft(empty) + " px from the edge", Shown.textLeft(empty) >= 16 * dp);
            // Add in the toolbar menu opens the empty ticket form again.
            Shown.menu(app, "Add");
            waitFor(app, "Show price");
        }
    }

    @Test
    public void aFareOfAStopOpensTheTicketShop() throws Exception {
        try (StandInServer server = StandIns.start()) {
            // A view intent in the app's own scheme opens the station board search for Central
            // Station.
            TalnolorApp app = run.start(TalnolorApp.class, new Intent(Intent.ACTION_VIEW, Uri.parse("haf://stboard?input=Central%20Station&start=1"))).get();
            // Screens change asynchronously, so each tap is retried until a view exists and the
            // tap hits.
            Shown.waitFor(() -> app.getCurrentScreen().getView() != null && Shown.tap(app.getCurrentScreen().getView(), "Central Station"));
            Shown.waitFor(() -> app.getCurrentScreen().getView() != null && Shown.tap(app.getCurrentScreen().getView(), "Fares"));
            waitFor(app, "Day ticket");
            // the fare shows the shop's sign: a tap on it opens the ticket shop with the fare
            assertTrue(views(app.getWindow().getDecorView(), ImageView.class).stream().anyMatch(shop -> shop.getId() == R.id.image_ticket_shop));
            tap(app, "Single ticket");
            Shown.waitFor(() -> !views(app.getWindow().getDecorView(), WebView.class).isEmpty());
            assertEquals("Ticket shop", app.getSupportActionBar().getTitle().toString());
            // The WebView's last load must be the shop URL configured in AppSettings.
            assertEquals(AppSettings.getInstance().getString("TICKETING_WEB_SHOP_URL"),
                    shadowOf(views(app.getWindow().getDecorView(), WebView.class).get(0)).getLastLoadedUrl());
        }
    }

    /** Starts the section, fills in the ticket form and asks for the price of a single ticket. */
    private TalnolorApp order(String stack, String persons) throws InterruptedException {
        TalnolorApp app = run.start(TalnolorApp.class, new Intent("ACTION_SHOW_STACK").putExtra("EXTRA_STACK", stack)).get();
        waitFor(app, "Show price");
        type(app, "Travellers", persons);
        type(app, "From", "Main Station");
        type(app, "To", "Airport");
        tap(app, "Show price");
        waitFor(app, "Main Station – Airport");
        // Only one and two travellers are expected. One is checked against 2.40 EUR; any other
        // count is checked against 4.80 EUR.
        assertTrue(shown(app).toString(), shown(app).contains(persons.equals("1") ? "Price: 2.40 EUR" : "Price: 4.80 EUR"));
        return app;
    }

    /** The page of the ticket that shows. */
    private static String ticketPage(TalnolorApp app) throws InterruptedException {
        Shown.waitFor(() -> !views(app.getWindow().getDecorView(), WebView.class).isEmpty());
        assertTrue(shown(app).toString(), !views(app.getWindow().getDecorView(), WebView.class).isEmpty());
        // The ticket page is loaded as data with a base URL, so its HTML is read from the shadow's
        // last loadDataWithBaseURL.
        return shadowOf(views(app.getWindow().getDecorView(), WebView.class).get(0)).getLastLoadDataWithBaseURL().data;
    }

    /** The texts of the visible text views, in screen order. */
    private static List<String> shown(TalnolorApp app) {
        return texts(app.getWindow().getDecorView());
    }

    /** Taps the visible row or button with the text. */
    private static void tap(TalnolorApp app, String text) {
        // On failure, the message lists the texts that were shown.
        assertTrue("no " + text + " in " + shown(app), Shown.tap(app.getWindow().getDecorView(), text));
    }

    /** Types the text into the field below the visible label. */
    private static void type(TalnolorApp app, String label, String text) {
        for (TextView view : views(app.getWindow().getDecorView(), TextView.class)) {
            if (label.contentEquals(view.getText())) {
                // The field is the first EditText under the label's parent, so the label and its
                // field must share a parent.
                views((View) view.getParent(), EditText.class).get(0).setText(text);
                return;
            }
        }
        // Reached when no TextView's text equals the label.
        throw new AssertionError("no field " + label);
    }

    private static void waitFor(TalnolorApp app, String text) throws InterruptedException {
        Shown.waitFor(() -> shown(app).contains(text));
        // The assert after the wait means a timeout reports what was shown instead of passing
        // silently.
        assertTrue(text + " not in " + shown(app), shown(app).contains(text));
    }
}
