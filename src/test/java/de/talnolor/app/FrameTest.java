package de.talnolor.app;

import static de.talnolor.app.Shown.drawer;
import static de.talnolor.app.Shown.tap;
import static de.talnolor.app.Shown.top;
import static de.talnolor.app.Shown.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import de.talnolor.android.JNICallback;
import de.talnolor.android.arriva.R;
import de.talnolor.arriva.ArrivaAreaEntryView;
import de.talnolor.data.DateTime;
import de.talnolor.emergencycontact.gethelp.GetHelpActivity;
import de.talnolor.main.TalnolorApp;
import de.talnolor.ticketing.web.LoadState;
import de.talnolor.ticketing.web.Ticket;
import de.talnolor.ticketing.web.TicketFragment;
import de.talnolor.ticketing.web.TicketStore;
import de.talnolor.utils.DisplayFormatter;
import de.talnolor.utils.TimeFormatStyle;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app's frame from its start: drawer tags, the screen menu, a stored setting, sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class FrameTest {

    /**
     * Starts activities for each test; start() and the link test both launch through it.
     */
    @Rule
    public final Shown.App run = new Shown.App();

    /**
     * Kept so a test can pause, stop and destroy the activity and then start a new one, as the
     * start-screen tests do.
     */
    private ActivityController<TalnolorApp> controller;
    private TalnolorApp app;

    @Test
    public void aRegionChosenOnTheContactEntryOpensItsPages() throws Exception {
        start();
        open("Contact");
        click("Region 3");
        assertTrue(texts().contains("Region 3"));
        assertTrue(texts().contains(app.getString(R.string.haf_arriva_contact_faq)));
        // its entries are rows a finger can tap, their texts set off the screen's edge (as the settings' rows, below)
        for (ArrivaAreaEntryView row : views(top(app), ArrivaAreaEntryView.class)) {
            // 48 dp converted to pixels with the screen density; a shorter row fails with its
            // height in the message.
            assertTrue(row.getHeight() + " px", row.getHeight() >= 48 * app.getResources().getDisplayMetrics().density);
        }
        // The entries' text start is kept to compare with the region's text here and with the
        // settings rows at the end.
        int entries = left(app.getString(R.string.haf_arriva_contact_faq));
        assertEquals(entries, left("Region 3"));

        open("Service updates");
        WebView page = views(app.getWindow().getDecorView(), WebView.class).get(0);
        // The page address carries the chosen region: Region 3 gives .../updates/2 here, Region 5
        // gives .../updates/4 below.
        assertEquals("http://127.0.0.1:8080/url/arriva/updates/2", shadowOf(page).getLastLoadedUrl());

        // the region list marks the chosen region; a finger on another row chooses that one
        open("My region");
        assertEquals("Region 3", marked());
        ListView list = views(top(app), ListView.class).get(0);
        for (ArrivaAreaEntryView row : views(list, ArrivaAreaEntryView.class)) {
            if (Shown.texts(row).contains("Region 5")) {
                long now = SystemClock.uptimeMillis();
                // A down and an up 50 ms apart at a quarter of the row's width and its vertical
                // middle, in the list's coordinates, so the list's own touch handling chooses the
                // row.
                list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, row.getWidth() / 4f, row.getY() + row.getHeight() / 2f, 0));
                list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, row.getWidth() / 4f, row.getY() + row.getHeight() / 2f, 0));
            }
        }
        // Moves the looper's clock on by a second so callbacks the tap delays also run before the
        // check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Region 5", marked());
        open("Service updates");
        page = views(app.getWindow().getDecorView(), WebView.class).get(0);
        assertEquals("http://127.0.0.1:8080/url/arriva/updates/4", shadowOf(page).getLastLoadedUrl());
        open("Settings");
        // The settings rows must start their text at the same place as the contact entries.
        assertEquals(left(app.getString(R.string.haf_settings_main_stack)), entries);
    }

    /** The region whose row shows its check mark. */
    private String marked() {
        // Only a checked box that has a width counts, so a box not laid out is ignored; a second
        // marked row fails the test, and null means none is marked.
        String marked = null;
        for (ArrivaAreaEntryView row : views(top(app), ArrivaAreaEntryView.class)) {
            CheckBox mark = views(row, CheckBox.class).get(0);
            if (mark.isChecked() && mark.getWidth() > 0) {
                assertEquals(null, marked);
                marked = Shown.texts(row).get(0);
            }
        }
        return marked;
    }

    @Test
    public void eachPageOpenedInTheAppShowsAsItsServerAnswersIt() throws Exception {
        try (StandInServer server = StandIns.start()) {
            start();
            open("Service updates");
            click("Region 3");
            assertTrue(shownPage().contains("Service updates — Region 3"));
            open("Ticket help");
            click("Region 3");
            assertTrue(shownPage().contains("Ticket help"));
            open("Contact");
            click("Region 3");
            click(app.getString(R.string.haf_arriva_contact_faq));
            assertTrue(shownPage().contains("Questions and answers"));
            // Each pair is a drawer title and the text its page must contain.
            for (String[] entry : new String[][] {{"FAQ", "FAQ"}, {"Travel info", "Travel info"}, {"Ontime", "Ontime — traffic situation"}}) {
                open(entry[0]);
                assertTrue(entry[0], shownPage().contains(entry[1]));
            }
        }
    }

    /** The page the shown web view loaded, as its server answers it. */
    private String shownPage() throws IOException {
        return Shown.page(shadowOf(views(top(app), WebView.class).get(0)).getLastLoadedUrl());
    }

    @Test
    public void aLinkFromAnotherAppOpensOnlyTheAppsOwnPagesInTheApp() throws Exception {
        WebViewActivity own = run.start(WebViewActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("haf://webview?url=" + Uri.encode("http://127.0.0.1:8080/url/faq")))).get();
        assertEquals("http://127.0.0.1:8080/url/faq", shadowOf(views(top(own), WebView.class).get(0)).getLastLoadedUrl());
        assertFalse(own.isFinishing());
        WebViewActivity other = run.start(WebViewActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("haf://webview?url=" + Uri.encode("http://example.org/")))).get();
        assertEquals(null, shadowOf(views(top(other), WebView.class).get(0)).getLastLoadedUrl());
        assertEquals("The address is not valid.", ShadowToast.getTextOfLatestToast());
        assertTrue(other.isFinishing());
    }

    @Test
    public void theScreenMenuOffersTheAppsEntriesAndHandsTheirClicksOn() throws Exception {
        start();
        Menu menu = shadowOf(app).getOptionsMenu();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            // Hidden items are left out, so an entry only present but not visible does not pass.
            if (menu.getItem(i).isVisible()) titles.add(menu.getItem(i).getTitle().toString());
        }
        assertTrue(titles.toString(), titles.containsAll(Arrays.asList("Settings", "Info", "My train", "Tutorial", "News",
                app.getString(R.string.haf_quit), app.getString(R.string.haf_action_dial_emergency))));

        menuClick("News");
        assertEquals(app.getString(R.string.haf_push_group_rss), title());
        menuClick("Info");
        // The info screen shows just its title and Back.
        assertEquals("[Info, Back]", texts().toString());
        click(app.getString(R.string.haf_back));
        menuClick("My train");
        assertEquals("my_train", app.getCurrentStack());
        menuClick("Settings");
        assertTrue(texts().contains(app.getString(R.string.haf_settings_main_stack)));
        assertEquals("Settings", title());
        menuClick(app.getString(R.string.haf_quit));
        // Quit asks first; only the yes finishes the activity.
        click(app.getString(R.string.haf_yes));
        assertTrue(app.isFinishing());
    }

    @Test
    public void theBarsMyTrainButtonShowsItsWordAndOpensMyTrain() throws Exception {
        start();
        List<String> words = new ArrayList<>();
        for (TextView word : views(app.findViewById(R.id.toolbar), TextView.class)) {
            // Only texts with a size count, so texts hidden in the toolbar do not pass as shown.
            if (word.getWidth() > 0 && word.getHeight() > 0) words.add(word.getText().toString());
        }
        assertTrue(words.toString(), words.contains("My train"));
        // tap reports whether a shown text was found and tapped, so a missing button fails here.
        assertTrue(tap(app.findViewById(R.id.toolbar), "My train"));
        idle();
        assertEquals("my_train", app.getCurrentStack());
    }

    @Test
    public void infoFromTheDrawerShowsTheAppsInfoWhoseLinkOpensTheLegalNotices() throws Exception {
        start();
        open("Info");
        assertEquals("[Info, Back]", texts().toString());
        WebView page = views(top(app), WebView.class).get(0);
        // The info page is loaded as data with a base address, not from a server, so its text is
        // read from the last loadDataWithBaseURL call.
        String info = shadowOf(page).getLastLoadDataWithBaseURL().data;
        assertTrue(info, info.contains(app.getString(R.string.haf_info_version) + " " + de.talnolor.android.BuildConfig.VERSION_NAME)
                && info.contains(app.getString(R.string.haf_info_liability))
                && info.contains(app.getString(R.string.haf_info_copyright, de.talnolor.android.BuildConfig.BUILD_YEAR)));
        // a tap on the link hands its address to the page's client, as WebView does
        Matcher link = Pattern.compile("<a href='([^']+)'>" + app.getString(R.string.haf_info_legal) + "</a>").matcher(info);
        // Captures the address in single quotes of the link whose text is exactly the legal
        // notices' title.
        assertTrue(info, link.find());
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link.group(1));
        idle();
        assertEquals("[" + app.getString(R.string.haf_info_legal) + ", Back]", texts().toString());
        String notices = shadowOf(views(top(app), WebView.class).get(0)).getLastLoadDataWithBaseURL().data;
        assertTrue(notices, notices.contains(app.getString(R.string.haf_map_legal_text)));
    }

    @Test
    public void aboutGivesTheBuildsYearAsInfoDoes() throws Exception {
        start();
        open("Info");
        // Takes the digits between "© " and the next space from the info page, to compare with the
        // About screen.
        Matcher year = Pattern.compile("© (\\d+) ").matcher(shadowOf(views(top(app), WebView.class).get(0)).getLastLoadDataWithBaseURL().data);
        assertTrue(year.find());
        click(app.getString(R.string.haf_back));
        menuClick("Settings");
        click("About this app");
        assertTrue(texts().toString(), texts().contains(app.getString(R.string.haf_info_copyright, year.group(1))));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCommonPhonesBarShowsTheSectionsTitleWholeBesideOneWord() throws Exception {
        start();
        List<String> words = new ArrayList<>();
        for (TextView word : views(app.findViewById(R.id.toolbar), TextView.class)) {
            // Keeps only texts whose first line is not shortened; exactly the section title and
            // the My train word must be shown whole.
            if (word.getLayout().getEllipsisCount(0) == 0) words.add(word.getText().toString());
        }
        assertEquals("[Journey planner, My train]", words.toString());
        menuClick("Emergency call");
        // The emergency entry starts GetHelpActivity, read from the next activity the app started.
        assertEquals(GetHelpActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theChosenStartScreenIsTheMainSectionAtTheNextStart() throws Exception {
        start();
        open("Settings");
        click(app.getString(R.string.haf_settings_main_stack));
        click("Departures");
        assertTrue(texts().contains("Departures"));

        // Destroying and starting again checks that the choice was stored, not just held by the
        // running activity.
        controller.pause().stop().destroy();
        start();
        assertEquals("departure", app.getCurrentStack());
        assertEquals("Departures", title());
        // at a section's root the bar's button is the drawer's
        assertEquals(app.getString(R.string.haf_nav_descr_showdrawer), upButton().getContentDescription());
        // the drawer marks the section shown, and no other
        DrawerLayout drawer = app.findViewById(R.id.drawer_layout);
        // false opens the drawer without animation, so one idle is enough before reading its
        // pixels.
        drawer.openDrawer(Gravity.START, false);
        idle();
        // Colours are compared as hex so a failure shows them readably: Journey planner and Home
        // look alike as unmarked rows, while the shown Departures row must look different.
        assertEquals(Integer.toHexString(drawnRow("Journey planner")), Integer.toHexString(drawnRow("Home")));
        assertNotEquals(Integer.toHexString(drawnRow("Journey planner")), Integer.toHexString(drawnRow("Departures")));
        drawer.closeDrawer(Gravity.START, false);
        idle();

        open("Settings");
        click(app.getString(R.string.haf_settings_about));
        assertTrue(texts().containsAll(Arrays.asList(app.getString(R.string.haf_app_name), de.talnolor.android.BuildConfig.VERSION_NAME, app.getString(R.string.haf_info_legal))));
        // the legal notices, each on a line of its own
        click(app.getString(R.string.haf_info_legal));
        String notices = shadowOf(views(top(app), WebView.class).get(0)).getLastLoadDataWithBaseURL().data;
        // Each notice ends with a line break, so the version line is followed by the map notice.
        assertTrue(notices, notices.contains("Version 2.0.<br>" + app.getString(R.string.haf_map_legal_text)));
        click(app.getString(R.string.haf_back));
        // the bar's button leads up to the section's root
        upButton().performClick();
        idle();
        // Up from About returns to the Settings root with its rows.
        assertEquals("Settings", title());
        assertTrue(texts().contains(app.getString(R.string.haf_settings_main_stack)));
    }

    @Test
    public void theSettingsNameTheStoredStartScreenAfterAShortcutOpenedAnotherSection() throws Exception {
        start();
        // a launcher shortcut opens the departures
        controller.newIntent(new Intent("de.talnolor.android.ACTION_SHOW_STATIONBOARD"));
        idle();
        assertEquals("Departures", title());
        open("Settings");
        List<String> shown = texts();
        // The row after the start-screen label names the stored choice; opening Departures by
        // shortcut must not change it.
        assertEquals("Journey planner", shown.get(shown.indexOf(app.getString(R.string.haf_settings_main_stack)) + 1));

        controller.pause().stop().destroy();
        start();
        // After a restart the stored start screen, not the shortcut's section, is shown.
        assertEquals("Journey planner", title());
    }

    @Test
    public void theSettingsPermissionRowsAreSetOffFromEachOtherByALine() throws Exception {
        start();
        open("Settings");
        List<View> icons = new ArrayList<>();
        for (View view : views(top(app), View.class)) if (view.getId() == R.id.permission_button_icon) icons.add(view);
        // Four permission rows; the first three must each end with a divider, the last needs none.
        assertEquals(4, icons.size());
        for (View icon : icons.subList(0, 3)) {
            ViewGroup row = (ViewGroup) icon.getParent();
            View line = row.getChildAt(row.getChildCount() - 1);
            // The divider is taken as each row's last child: shown, at least 1 px high, with a
            // plain colour as background.
            assertTrue(line.isShown() && line.getHeight() >= 1 && line.getBackground() instanceof ColorDrawable);
        }
        // their names start where the rows above them start, not at the screen's edge
        assertEquals(left(app.getString(R.string.haf_settings_main_stack)), left(app.getString(R.string.haf_settings_permission_location)));
    }

    /** The drawer row with the title as it is drawn, at its far end. */
    private int drawnRow(String title) {
        ListView list = app.findViewById(R.id.drawer_list);
        // Climbs from the title's text view to the list's direct child so the row's own top and
        // height are used.
        View row = views(list, TextView.class).stream().filter(view -> title.contentEquals(view.getText())).findFirst().get();
        while (row.getParent() != list) row = (View) row.getParent();
        // Samples the rendered list 20 px in from its right edge at the row's vertical middle.
        return Shown.drawn(list).getPixel(list.getWidth() - 20, row.getTop() + row.getHeight() / 2);
    }

    /** Where the shown text starts in the window. */
    private int left(String text) {
        // The first shown text that equals the string; get throws NoSuchElementException when none
        // does.
        return Shown.textLeft(views(top(app), TextView.class).stream().filter(shown -> text.contentEquals(shown.getText())).findFirst().get());
    }

    private ImageButton upButton() {
        // The first image button in the toolbar is taken to be its drawer or up button.
        return views(app.findViewById(R.id.toolbar), ImageButton.class).get(0);
    }

    @Test
    public void anAccountIsRegisteredSignedOutAndSignedInAgainAtTheStandIn() throws Exception {
        try (StandInServer server = StandIns.start()) {
            start();
            open("Sign in");
            type(R.string.haf_hint_username, "alice");
            type(R.string.haf_hint_password, "secret");
            click(app.getString(R.string.haf_register));
            waitFor(app.getString(R.string.haf_login_signed_in, "alice"));

            assertTrue(texts().contains(app.getString(R.string.haf_message_login_successful)));
            open("Log out");
            click(app.getString(R.string.haf_yes));
            waitFor(app.getString(R.string.haf_register));
            assertFalse(texts().contains(app.getString(R.string.haf_message_login_successful)));
            type(R.string.haf_hint_username, "alice");
            type(R.string.haf_hint_password, "wrong");
            click(app.getString(R.string.haf_login));
            // A wrong password must give the failure message and leave the user signed out before
            // the right one is tried.
            waitFor(app.getString(R.string.haf_message_login_failed));
            type(R.string.haf_hint_password, "secret");
            click(app.getString(R.string.haf_login));
            waitFor(app.getString(R.string.haf_login_signed_in, "alice"));
        }
    }

    @Test
    public void aNativeMessageBoxShowsOverTheAppUntilItsOk() throws Exception {
        start();
        // The message box is raised from a thread of its own, as a native call would; the call
        // must return only after OK is tapped.
        Thread nativeCall = new Thread(new Runnable() {
            @Override
            public void run() {
                JNICallback.invokeMessageBox("Map data", "The map data is damaged.");
            }
        });
        nativeCall.start();
        waitFor("The map data is damaged.");
        click(app.getString(R.string.haf_ok));
        nativeCall.join(5000);
        // join waits at most 5 s; a thread still alive means the call did not return after OK.
        assertFalse(nativeCall.isAlive());
    }

    @Test
    public void theWebTicketListShowsEachTicketsValidityAndCountsTheBoughtOnes() throws Exception {
        start();
        long now = System.currentTimeMillis();
        Ticket ticket = dayTicket(now);
        // Bought an hour ago, so it counts as a bought ticket in the footer.
        ticket.setPurchasedAt(now - 3600000);
        listOnly(ticket);
        open("Ticket shop");

        assertTrue(texts().toString(), texts().containsAll(Arrays.asList(validity(R.string.haf_ticket_valid_from, now - 1800000),
                validity(R.string.haf_ticket_valid_until, now + 86400000))));
        DateTime until = new DateTime().withMillis(now + 86400000);
        // The footer's plural for one ticket, with the date and time its validity ends.
        assertTrue(texts().contains(app.getResources().getQuantityString(R.plurals.haf_ticket_footer_text, 1, 1,
                DisplayFormatter.formatDateStyled(app, until, true, TimeFormatStyle.SHORT_NODAY), DisplayFormatter.formatTimeNoSeconds(app, until))));
    }

    @Test
    public void aWebTicketStillLoadingShowsNoValidityOnceTheTicketAboveItIsDeleted() throws Exception {
        start();
        long now = System.currentTimeMillis();
        listOnly(dayTicket(now));
        // A ticket still loading is added below the day ticket.
        TicketStore.getInstance().addTicket(ticket("W1", "Single ticket", LoadState.LOADING));
        open("Ticket shop");
        // A long click on the first row, the day ticket, opens a popup whose delete entry is then
        // confirmed with yes.
        views(top(app), RecyclerView.class).get(0).getChildAt(0).performLongClick();
        idle();
        assertTrue(tap(shadowOf(app.getApplication()).getLatestPopupWindow().getContentView(), app.getString(R.string.haf_ticket_delete)));
        idle();
        click(app.getString(R.string.haf_yes));

        assertTrue(texts().toString(), texts().contains("Single ticket"));
        // The loading ticket's row must not show the validity of the deleted day ticket, whose
        // place it may take.
        assertFalse(texts().toString(), texts().contains(validity(R.string.haf_ticket_valid_from, now - 1800000)));
    }

    @Test
    public void aTapAtTheFarSideOfAWebTicketsRowOpensTheTicket() throws Exception {
        start();
        Ticket ticket = ticket("day", "Day ticket", LoadState.LOADED);
        listOnly(ticket);
        open("Ticket shop");
        RecyclerView list = views(top(app), RecyclerView.class).get(0);
        View row = list.getChildAt(0);
        long now = SystemClock.uptimeMillis();
        // 10 px in from the list's right edge at the row's vertical middle.
        float x = list.getWidth() - 10, y = row.getY() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
        assertTrue(String.valueOf(app.getCurrentScreen()), app.getCurrentScreen() instanceof TicketFragment);
    }

    @Test
    public void aWebTicketThatFailedToLoadOpensInTheShopWithTheStatusItGot() throws Exception {
        start();
        Ticket ticket = ticket("W1", "Single ticket", LoadState.FAILED);
        ticket.setHttpStatus(404);
        // the address the shop (the stand-in's WebShop) sends for it, with the place of the status
        ticket.setSubtitle("http://127.0.0.1:8080/ticketing/web/shop/order?zones=A&fare=Single+ticket&id=W1&status={status}");
        listOnly(ticket);
        open("Ticket shop");
        click(app.getString(R.string.haf_ticket_reload));
        assertEquals("Ticket shop", title());
        assertEquals("http://127.0.0.1:8080/ticketing/web/shop/order?zones=A&fare=Single+ticket&id=W1&status=404",
                shadowOf(views(top(app), WebView.class).get(0)).getLastLoadedUrl());
    }

    private static Ticket ticket(String id, String title, LoadState state) {
        Ticket ticket = new Ticket();
        ticket.setTicketId(id);
        ticket.setTitle(title);
        ticket.setLoadState(state);
        return ticket;
    }

    /** A loaded day ticket, valid from half an hour before now until a day after it. */
    private static Ticket dayTicket(long now) {
        Ticket ticket = ticket("day", "Day ticket", LoadState.LOADED);
        ticket.setValidFrom(now - 1800000);
        ticket.setValidUntil(now + 86400000);
        return ticket;
    }

    /** The web ticket store holds this ticket alone. */
    private static void listOnly(Ticket ticket) {
        // Iterates over a copy, since removing from the store's own list while iterating it could
        // fail.
        for (Ticket old : new ArrayList<>(TicketStore.getInstance().getTickets())) TicketStore.getInstance().removeTicket(old.getTicketId());
        TicketStore.getInstance().addTicket(ticket);
    }

    private String validity(int text, long millis) {
        // Formats like the list: date short without weekday and time without seconds, put into the
        // given text.
        DateTime time = new DateTime().withMillis(millis);
        return app.getString(text, DisplayFormatter.formatDateStyled(app, time, true, TimeFormatStyle.SHORT_NODAY),
                DisplayFormatter.formatTimeNoSeconds(app, time));
    }

    private void start() throws InterruptedException {
        // No intent means the app starts as from the launcher.
        controller = run.start(TalnolorApp.class, null);
        app = controller.get();
        idle();
    }

    private static void idle() throws InterruptedException {
        // Runs posted work, waits 20 ms so other threads can post, then runs what they posted.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void open(String title) throws InterruptedException {
        drawer(controller, title);
        idle();
    }

    private void menuClick(String title) throws InterruptedException {
        Shown.menu(app, title);
        idle();
    }

    private String title() {
        return app.getSupportActionBar().getTitle().toString();
    }

    private List<String> texts() {
        return Shown.texts(top(app));
    }

    private void click(String text) throws InterruptedException {
        // A missing text fails with all texts then shown.
        assertTrue("no shown " + text + " in " + texts(), tap(top(app), text));
        idle();
    }

    private void type(int hint, String text) {
        for (EditText view : views(top(app), EditText.class)) {
            // The field is found by its hint; the first match gets the text, and none found is an
            // AssertionError.
            if (app.getString(hint).contentEquals(view.getHint())) {
                view.setText(text);
                return;
            }
        }
        throw new AssertionError("no field " + app.getString(hint));
    }

    private void waitFor(String text) throws InterruptedException {
        Shown.waitFor(() -> texts().contains(text));
        // Shown.waitFor only waits; this assertion fails with the shown texts when the text never
        // came.
        assertTrue(text + " not in " + texts(), texts().contains(text));
    }
}
