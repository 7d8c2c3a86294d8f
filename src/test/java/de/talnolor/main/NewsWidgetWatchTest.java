/*
 * Runs the whole app under Robolectric against a local server that StandIns.start() starts in each
 * test and its try block closes. The tests cover news feeds with their notifications and read
 * marks, the station widget's set-up and redraws, and the watch's connection and favourite sync.
 * Activities start through the Shown.App rule, and screens are read through the Shown helpers
 * texts, views, view and tap. Screens fill after the calls that open them, so each step waits with
 * waitFor on a condition of the current screen. Background work happens only when a test calls
 * Jobs.run() or idles the main looper.
 */
package de.talnolor.main;

import static de.talnolor.app.Shown.firstDetails;
import static de.talnolor.app.Shown.search;
import static de.talnolor.app.Shown.tap;
import static de.talnolor.app.Shown.texts;
import static de.talnolor.app.Shown.view;
import static de.talnolor.app.Shown.views;
import static de.talnolor.app.Shown.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.wearable.ConnectedWatch;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.Wearable;

import de.talnolor.android.arriva.R;
import de.talnolor.app.Jobs;
import de.talnolor.app.Shown;
import de.talnolor.app.StandIns;
import de.talnolor.data.DateTime;
import de.talnolor.data.Location;
import de.talnolor.data.history.FavoriteManager;
import de.talnolor.data.request.stationtable.JourneyRequest;
import de.talnolor.ui.history.view.HistoryItemView;
import de.talnolor.ui.news.screen.NewsDetailScreen;
import de.talnolor.ui.news.screen.NewsItemScreen;
import de.talnolor.ui.view.OnlineImageView;
import de.talnolor.wear.WearCommunicationListener;
import de.talnolor.widget.WidgetConfigScreen;
import de.talnolor.widget.services.StationWidgetActivity;
import de.talnolor.widget.services.TalnolorStationWidgetProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

import java.util.ArrayList;
import java.util.List;

/** News notification, home-screen widget and watch from the program's start, answered by the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class NewsWidgetWatchTest {

    /**
     * Every activity is started through this rule, with its class and an optional intent; the rule
     * also gives the newProcess start used further down.
     */
    @Rule
    public final Shown.App run = new Shown.App();

    @Test
    public void aNewEntryOfASubscribedFeedIsNotifiedAndItsTapOpensTheFeedWhoseEntriesOpen() throws Exception {
        try (StandInServer server = StandIns.start()) {
            // With no intent, the app opens as it would from the launcher.
            ActivityController<TalnolorApp> controller = run.start(TalnolorApp.class, null);
            TalnolorApp app = controller.get();
            // The news section is brought up in the running activity through a new intent, not in
            // a new activity.
            controller.newIntent(new Intent("ACTION_SHOW_STACK").putExtra("EXTRA_STACK", "news"));
            // The subscribe button is the first ImageButton, so the screen is ready once one
            // exists.
            waitFor(() -> app.getCurrentScreen() != null && app.getCurrentScreen().getView() != null && !views(app.getCurrentScreen().getView(), ImageButton.class).isEmpty());
            // the one feed of the settings, by its title and description
            assertEquals("[Network news, News about buses, trams and trains in the network, ]", texts(app.getCurrentScreen().getView()).toString());
            // its entries are unread: its badge is drawn
            View badge = view(app.getCurrentScreen().getView(), R.id.new_channel_messages_badge);
            // Width and height are both checked, so a badge that is present but not drawn fails;
            // the message reports its size.
            assertTrue(badge.getWidth() + "x" + badge.getHeight(), badge.getWidth() > 0 && badge.getHeight() > 0);
            ImageButton subscribe = views(app.getCurrentScreen().getView(), ImageButton.class).get(0);
            subscribe.performClick();
            // The button's selected state shows the subscription, and it is set once the click has
            // been handled.
            waitFor(subscribe::isSelected);
            assertTrue(subscribe.isSelected());
            // the feed's name and description tell a screen reader that its messages are subscribed
            List<String> told = new ArrayList<>();
            // Descriptions and heights are gathered only for the failure message.
            for (View shown : views(app.getCurrentScreen().getView(), View.class)) {
                if (shown.getContentDescription() != null) told.add(shown.getContentDescription() + " " + shown.getHeight() + " px");
            }
            // One drawn view must carry the subscribed description and hold the feed's name as
            // text.
            assertTrue(told.toString(), views(app.getCurrentScreen().getView(), View.class).stream().anyMatch(shown ->
                    "Network news, messages subscribed".equals(String.valueOf(shown.getContentDescription())) && texts(shown).contains("Network news") && shown.getHeight() > 0));

            NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            // A first job run with no new entry notifies nothing, so entries already there raise
            // no notification.
            Jobs.run();
            assertEquals(0, shadowOf(notifications).getAllNotifications().size());
            // A new item is published for rss/news; the next job run fetches it and notifies with
            // the feed's title and the entry's title.
            server.files.publish("rss/news", "<item><title>Bus 42 diverted at Stadium</title></item>");
            Jobs.run();
            Notification notification = shadowOf(notifications).getAllNotifications().get(0);
            assertEquals("Network news", shadowOf(notification).getContentTitle().toString());
            assertEquals("Bus 42 diverted at Stadium", shadowOf(notification).getContentText().toString());

            // The notification's saved intent goes to the running activity, as a tap on the
            // notification would.
            controller.newIntent(shadowOf(notification.contentIntent).getSavedIntent());
            // Waits for the feed's page showing the new entry.
            waitFor(() -> app.getCurrentScreen() instanceof NewsDetailScreen && texts(app.getCurrentScreen().getView()).contains("Bus 42 diverted at Stadium"));
            assertTrue(texts(app.getCurrentScreen().getView()).containsAll(List.of("Network news", "Bus 42 diverted at Stadium")));
            // its entries newest first, each with its date; an entry opens with its link
            List<String> entries = texts(app.getCurrentScreen().getView());
            int tram = entries.indexOf("Tram 3: signal fault at Town Hall");
            // Entries are newest first: the new entry, then the three older ones in this order.
            assertTrue(entries.toString(), entries.indexOf("Bus 42 diverted at Stadium") < tram && tram < entries.indexOf("New low-floor trams on line 3")
                    && entries.indexOf("New low-floor trams on line 3") < entries.indexOf("Bus 42 every 20 minutes"));
            // The line after a title is its date; the day and the minutes are fixed, while the
            // hour may be any two digits.
            assertTrue(entries.get(tram + 1), entries.get(tram + 1).matches("Mon, 07\\.12\\.2026, \\d\\d:20"));
            // tap returns whether a view with that text was found and clicked.
            assertTrue(tap(app.getCurrentScreen().getView(), "Tram 3: signal fault at Town Hall"));
            waitFor(() -> app.getCurrentScreen() instanceof NewsItemScreen);
            assertEquals("[Tram 3: signal fault at Town Hall, Open article]", texts(app.getCurrentScreen().getView()).toString());
            CharSequence link = views(app.getCurrentScreen().getView(), TextView.class).get(1).getText();
            // The link is the entry's link on the server's port, with its fragment kept.
            assertEquals("http://127.0.0.1:" + server.getPort() + "/rss/news#tram-3-signal", ((Spanned) link).getSpans(0, link.length(), URLSpan.class)[0].getURL());
            // back returns to the feed's entries
            app.onBackPressed();
            // Back lands on the feed's page again.
            waitFor(() -> app.getCurrentScreen() instanceof NewsDetailScreen && texts(app.getCurrentScreen().getView()).contains("Tram 3: signal fault at Town Hall"));
            assertTrue(texts(app.getCurrentScreen().getView()).contains("Tram 3: signal fault at Town Hall"));
            // the entry read has lost its "new" mark, the others keep it, drawn
            List<String> marked = new ArrayList<>();
            // A row counts as marked when its new_messages_badge is drawn, and the row's second
            // text is its title.
            for (View mark : views(app.getCurrentScreen().getView(), View.class)) {
                if (mark.getId() == R.id.new_messages_badge && mark.getWidth() > 0 && mark.getHeight() > 0) marked.add(texts((View) mark.getParent()).get(1));
            }
            // Only the entry that was opened has lost its mark.
            assertTrue(marked.toString(), !marked.contains("Tram 3: signal fault at Town Hall") && marked.contains("New low-floor trams on line 3"));
            // each entry read, the feed has lost its badge in the news overview
            for (String entry : marked) {
                assertTrue(entry, tap(app.getCurrentScreen().getView(), entry));
                waitFor(() -> app.getCurrentScreen() instanceof NewsItemScreen);
                app.onBackPressed();
                waitFor(() -> app.getCurrentScreen() instanceof NewsDetailScreen && texts(app.getCurrentScreen().getView()).contains(entry));
            }
            // back from the last, the feed's own head has lost its badge too
            assertTrue(views(app.getCurrentScreen().getView(), View.class).stream().noneMatch(shown -> shown.getId() == R.id.new_channel_messages_badge));
            // Goes back to the news overview, which must no longer be the feed's page.
            controller.newIntent(new Intent("ACTION_SHOW_STACK").putExtra("EXTRA_STACK", "news"));
            waitFor(() -> !(app.getCurrentScreen() instanceof NewsDetailScreen) && texts(app.getCurrentScreen().getView()).contains("Network news"));
            assertTrue(texts(app.getCurrentScreen().getView()).contains("Network news"));
            // With all entries read, the feed in the overview has no badge.
            assertTrue(views(app.getCurrentScreen().getView(), View.class).stream().noneMatch(shown -> shown.getId() == R.id.new_channel_messages_badge));

            // the alarms' message history lists the feed's entries too
            controller.newIntent(new Intent("ACTION_SHOW_STACK").putExtra("EXTRA_STACK", "push"));
            // Opens the alerts' Messages tab, retrying tap until the tab exists.
            waitFor(() -> app.getCurrentScreen().getView() != null && tap(app.getCurrentScreen().getView(), "Messages"));
            // The feed's entries are listed there too, the new one included.
            waitFor(() -> texts(app.getCurrentScreen().getView()).contains("Bus 42 diverted at Stadium"));
            assertTrue(texts(app.getCurrentScreen().getView()).contains("Tram 3: signal fault at Town Hall"));
        }
    }

    @Test
    public void aNewsEntryInTheAlertsMessagesOpensItsFeedWhoseEntriesOpenAndBackShowsTheMessages() throws Exception {
        try (StandInServer server = StandIns.start()) {
            ActivityController<TalnolorApp> first = run.start(TalnolorApp.class, null);
            // The first start opens News once, so the feed is fetched and stored.
            Shown.drawer(first, "News");
            // the feed fetched and stored: its unread entries' badge is shown
            waitFor(() -> views(first.get().getCurrentScreen().getView(), View.class).stream().anyMatch(shown -> shown.getId() == R.id.new_channel_messages_badge));
            // The first activity is closed before the new process starts.
            first.close();
            // after a new start, the News section not opened
            Shown.App.newProcess();
            // This second start follows a new process and News is not opened, so the Messages page
            // can only show what was stored.
            ActivityController<TalnolorApp> controller = run.start(TalnolorApp.class, null);
            TalnolorApp app = controller.get();
            Shown.drawer(controller, "Alerts");
            waitFor(() -> app.getCurrentScreen().getView() != null && tap(app.getCurrentScreen().getView(), "Messages"));
            // Tapping a feed entry in Messages opens the feed's page.
            waitFor(() -> tap(app.getCurrentScreen().getView(), "Tram 3: signal fault at Town Hall"));
            waitFor(() -> texts(app.getCurrentScreen().getView()).contains("Network news"));
            // The feed's page lists its entries under the feed's name.
            assertTrue(texts(app.getCurrentScreen().getView()).toString(), texts(app.getCurrentScreen().getView()).containsAll(List.of("Network news", "Tram 3: signal fault at Town Hall", "New low-floor trams on line 3")));
            assertTrue(tap(app.getCurrentScreen().getView(), "New low-floor trams on line 3"));
            // Tapping an entry leaves the feed's page for that entry.
            waitFor(() -> !texts(app.getCurrentScreen().getView()).contains("Network news"));
            assertTrue(texts(app.getCurrentScreen().getView()).toString(), texts(app.getCurrentScreen().getView()).contains("New low-floor trams on line 3"));
            app.onBackPressed();
            // The first back returns to the feed's page.
            waitFor(() -> texts(app.getCurrentScreen().getView()).contains("Network news"));
            assertTrue(texts(app.getCurrentScreen().getView()).contains("Network news"));
            app.onBackPressed();
            // The second back returns to the Messages page.
            waitFor(() -> texts(app.getCurrentScreen().getView()).contains("Tram 3: signal fault at Town Hall"));
            // the Messages page is the one in sight, not the alarms'
            assertTrue(onScreen(app.getCurrentScreen().getView(), "Tram 3: signal fault at Town Hall"));
            // The alarms page text, present in the same screen, must not be in sight.
            assertTrue(!onScreen(app.getCurrentScreen().getView(), "You have no alarms yet."));
        }
    }

    /** News from the drawer, and the feed's page once it has fetched the feed: its spinner is gone. */
    private static TalnolorApp feedPage(ActivityController<TalnolorApp> controller) throws InterruptedException {
        // Opens News from the drawer, then the feed, retrying tap until the feed's row exists.
        TalnolorApp app = controller.get();
        Shown.drawer(controller, "News");
        waitFor(() -> tap(app.getCurrentScreen().getView(), "Network news"));
        // The page counts as loaded once it shows no ProgressBar.
        waitFor(() -> app.getCurrentScreen() instanceof NewsDetailScreen && app.getCurrentScreen().getView() != null
                && views(app.getCurrentScreen().getView(), ProgressBar.class).isEmpty());
        return app;
    }

    private static boolean onScreen(View root, String text) {
        // getGlobalVisibleRect is false for a view with no visible part, so a text laid out only
        // on a page out of sight does not count.
        return views(root, TextView.class).stream().anyMatch(shown -> text.contentEquals(shown.getText()) && shown.getGlobalVisibleRect(new Rect()));
    }

    @Test
    public void aFeedSubscribedOnItsPageOnceLoadedStaysSubscribedBackFromAnEntry() throws Exception {
        try (StandInServer server = StandIns.start()) {
            TalnolorApp app = feedPage(run.start(TalnolorApp.class, null));
            // The bell is the page's first ImageButton.
            ImageButton bell = views(app.getCurrentScreen().getView(), ImageButton.class).get(0);
            bell.performClick();
            waitFor(bell::isSelected);
            assertTrue(tap(app.getCurrentScreen().getView(), "Bus 42 every 20 minutes"));
            waitFor(() -> app.getCurrentScreen() instanceof NewsItemScreen);
            app.onBackPressed();
            waitFor(() -> app.getCurrentScreen() instanceof NewsDetailScreen && texts(app.getCurrentScreen().getView()).contains("Bus 42 every 20 minutes"));
            // Back from the entry the bell is still selected, so the subscription made on the page
            // was kept.
            assertTrue(views(app.getCurrentScreen().getView(), ImageButton.class).get(0).isSelected());
        }
    }

    @Test
    public void anEntrysImageFromTheFeedIsDrawnInItsRow() throws Exception {
        try (StandInServer server = StandIns.start()) {
            TalnolorApp app = feedPage(run.start(TalnolorApp.class, null));
            // the rows made from the answer
            waitFor(() -> texts(app.getCurrentScreen().getView()).contains("New low-floor trams on line 3"));
            // The title's parent is its row, and the row's first child is the image.
            ViewGroup row = (ViewGroup) views(app.getCurrentScreen().getView(), TextView.class).stream()
                    .filter(title -> "New low-floor trams on line 3".contentEquals(title.getText())).findFirst().get().getParent();
            View image = row.getChildAt(0);
            // the entry's enclosure, rss/tram.png
            waitFor(() -> image.getWidth() > 0);
            // The image gets a size only once it is loaded, so a width above zero shows that it
            // was drawn.
            assertTrue(image.getWidth() + "x" + image.getHeight(), image.getWidth() > 0 && image.getHeight() > 0);
        }
    }

    @Test
    public void theFeedsImageIsDrawnInTheNewsOverview() throws Exception {
        try (StandInServer server = StandIns.start()) {
            ActivityController<TalnolorApp> controller = run.start(TalnolorApp.class, null);
            Shown.drawer(controller, "News");
            waitFor(() -> texts(controller.get().getCurrentScreen().getView()).contains("Network news"));
            // the feed's image, rss/tram.png
            View image = views(controller.get().getCurrentScreen().getView(), OnlineImageView.class).get(0);
            // The same drawn-size check is applied to the feed's image in the overview.
            waitFor(() -> image.getWidth() > 0);
            assertTrue(image.getWidth() + "x" + image.getHeight(), image.getWidth() > 0 && image.getHeight() > 0);
        }
    }

    @Test
    public void aStationWidgetShowsTheDeparturesOrArrivalsOfTheFavouriteChosenAtItsSetUp() throws Exception {
        try (StandInServer server = StandIns.start()) {
            // This is the favourite station board that the widget set-up will offer.
            FavoriteManager.setFavorite(new JourneyRequest(new Location("Central Station"), null, true), true);
            AppWidgetManager widgets = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
            // Creates a widget of this provider with its layout; the returned id names it in the
            // set-up intents.
            int id = shadowOf(widgets).createWidget(TalnolorStationWidgetProvider.class, R.layout.haf_widget_content);
            // the set-up left with back ends, telling the launcher it was cancelled
            StationWidgetActivity left = run.start(StationWidgetActivity.class, new Intent(
                    AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).get();
            // The set-up is ready once its WidgetConfigScreen has a view.
            waitFor(() -> left.getCurrentScreen() instanceof WidgetConfigScreen && left.getCurrentScreen().getView() != null);
            left.onBackPressed();
            waitFor(left::isFinishing);
            assertTrue(String.valueOf(left.getCurrentScreen()), left.isFinishing());
            // Leaving with back finishes the set-up with RESULT_CANCELED.
            assertEquals(Activity.RESULT_CANCELED, shadowOf(left).getResultCode());
            // the launcher opens the widget's set-up
            StationWidgetActivity setup = run.start(StationWidgetActivity.class, new Intent(
                    AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).get();
            waitFor(() -> setup.getCurrentScreen() instanceof WidgetConfigScreen && setup.getCurrentScreen().getView() != null);
            // A click on the favourite's row picks it and sets RESULT_OK.
            for (HistoryItemView row : views(setup.getCurrentScreen().getView(), HistoryItemView.class)) {
                if (texts(row).contains("Central Station")) {
                    row.performClick();
                }
            }
            assertEquals(Activity.RESULT_OK, shadowOf(setup).getResultCode());
            // This job run fetches the board and draws the widget.
            Jobs.run();
            // the home screen shows the widget
            Activity home = run.start(Activity.class, null).get();
            // Hosting the widget's views in an activity gets them laid out, so that texts can read
            // them.
            home.setContentView(shadowOf(widgets).getViewFor(id));
            List<String> widget = texts(shadowOf(widgets).getViewFor(id));
            // There are six texts, the station's name first; rows 1 to 4 are departures with time,
            // line and destination.
            assertEquals(widget.toString(), 6, widget.size());
            assertEquals("Central Station", widget.get(0));
            assertTrue(widget.toString(), widget.subList(1, 5).toString().matches(".*\\d\\d:\\d\\d  \\S.* → North Park.*"));

            // the update alarm reaches the widget provider, which has the widgets drawn again
            AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
            // Firing the next alarm and idling the main looper must leave exactly one pending job
            // that carries widget ids.
            shadowOf(alarms).fireAlarm(shadowOf(alarms).peekNextScheduledAlarm());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class).getAllPendingJobs().stream()
                    .filter(job -> job.getExtras().getIntArray("appWidgetId") != null).count());
            // drawn again, the rows show once (Robolectric applies the update on the job's thread: the home screen holds no view meanwhile)
            home.setContentView(new View(home));
            // Running that job redraws the widget, which is shown again afterwards so that its
            // rows are counted once.
            Jobs.run();
            home.setContentView(shadowOf(widgets).getViewFor(id));
            assertEquals(texts(shadowOf(widgets).getViewFor(id)).toString(), 6, texts(shadowOf(widgets).getViewFor(id)).size());

            // a widget of a favourite arrival board lists the arrivals at 07:40, each with its time and where it comes from
            DateTime.setServerTime(DateTime.parse("2026-12-16 07:40"));
            // A favourite arrival board; the server time fixed at 07:40 just before sets the
            // board's window.
            FavoriteManager.setFavorite(new JourneyRequest(new Location("Market Square"), null, false), true);
            int arrivals = shadowOf(widgets).createWidget(TalnolorStationWidgetProvider.class, R.layout.haf_widget_content);
            StationWidgetActivity arrivalSetup = run.start(StationWidgetActivity.class, new Intent(
                    AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, arrivals)).get();
            waitFor(() -> arrivalSetup.getCurrentScreen() instanceof WidgetConfigScreen && arrivalSetup.getCurrentScreen().getView() != null);
            // The set-up picks the board by tapping its name.
            assertTrue(tap(arrivalSetup.getCurrentScreen().getView(), "Market Square"));
            Jobs.run();
            home.setContentView(shadowOf(widgets).getViewFor(arrivals));
            // Arrival rows show the time, the line, ← and the origin, from 07:44 on.
            assertEquals("[Market Square, 07:44  Bus 42 ← Old Harbour, 07:45  Tram 3 ← Central Station, 07:46  Tram 3 ← North Park, 07:47  Bus 42 ← Lakeside]",
                    texts(shadowOf(widgets).getViewFor(arrivals)).subList(0, 5).toString());
        }
    }

    @Test
    public void theWatchButtonSendsTheConnectionAndTheWatchSyncGetsTheFavouritePlaces() throws Exception {
        try (StandInServer server = StandIns.start()) {
            TalnolorApp app = run.start(TalnolorApp.class, null).get();
            // Searches from Westfield to University at 07:40 and opens the first connection's
            // details.
            search(app, "Westfield", "University", DateTime.parse("2026-12-16 07:40"));
            firstDetails(app);

            // This is the watch quick action; idling the main looper lets the toast and the data
            // item appear.
            view(app.getCurrentScreen().getView(), R.id.button_quickaction_wear).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("The connection was sent to your watch.", ShadowToast.getTextOfLatestToast());
            // The data item at the connection path holds the connection as UTF-8 bytes that name
            // both ends.
            String sent = new String(watchItem("/talnolor/dashboard/connection_phone").getByteArray("dashboard_connection"), "UTF-8");
            assertTrue(sent, sent.contains("Westfield") && sent.contains("University"));

            // Adds a favourite location for the watch sync to find.
            FavoriteManager.setFavorite(new Location("Hospital"), true);
            // An initial_sync item delivered to the listener service makes the app push its
            // favourites.
            ConnectedWatch.putDataItem(Robolectric.setupService(WearCommunicationListener.class), "/talnolor/config/initial_sync", new DataMap());
            // Each favourite goes to its own path under /talnolor/history/.
            waitFor(() -> watchItem("/talnolor/history/Hospital") != null);
            assertTrue(new String(watchItem("/talnolor/history/Hospital").getByteArray("location"), "UTF-8").contains("Hospital"));
        }
    }

    /** The data the watch holds at the path, or null. */
    private static DataMap watchItem(String path) {
        // Collects the items at the path through the callback and returns the first as a DataMap,
        // or null if the callback added none.
        List<DataItem> items = new ArrayList<>();
        Wearable.DataApi.getDataItems(null, new Uri.Builder().scheme("wear").path(path).build(), 0)
                .setResultCallback(buffer -> buffer.forEach(items::add));
        return items.isEmpty() ? null : DataMapItem.fromDataItem(items.get(0)).getDataMap();
    }
}
