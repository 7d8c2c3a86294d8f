/*
 * Drives the whole app under Robolectric through alarm and reminder flows on one trip. Before each
 * test the server is started, TalnolorApp is launched, a search for tomorrow is made and the first
 * connection's details are opened. Tests then act through the trip's Alert menu (pushMenu), the
 * push stack reached by ACTION_SHOW_STACK intents (openAlarmList and the helpers built on it), and
 * messages added to the server's timetable, which the app fetches when the controller pauses and
 * resumes. They check texts, view sizes and positions, scheduled alarms and posted notifications,
 * waiting with waitFor for asynchronous screen changes before most assertions.
 */
package de.talnolor.ui.notification.push;

import static de.talnolor.app.Shown.firstDetails;
import static de.talnolor.app.Shown.search;
import static de.talnolor.app.Shown.tap;
import static de.talnolor.app.Shown.texts;
import static de.talnolor.app.Shown.top;
import static de.talnolor.app.Shown.view;
import static de.talnolor.app.Shown.views;
import static de.talnolor.app.Shown.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.app.Shown;
import de.talnolor.app.StandIns;
import de.talnolor.data.DateTime;
import de.talnolor.main.TalnolorApp;
import de.talnolor.ui.planner.connectiondetails.ConnectionContext;
import de.talnolor.ui.planner.connectiondetails.ConnectionDetailsFragment;
import de.talnolor.ui.view.ConnectionView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

import java.util.List;

/**
 * Alarms and reminders from the program's start, answered by the stand-in server: the RE 5 from Central
 * Station to the Airport tomorrow after 10:00 (10:27, stubs/standin/timetable.txt).
 */
@RunWith(RobolectricTestRunner.class)
public class PushAlertTest {

    /**
     * This is the first delay message. subscribeAndHearOfADelay adds it, and several tests
     * recognise the messages screen by it.
     */
    private static final String LATE = "RE 5 to Airport: 7 min late";
    /**
     * A second message for the same train. Tests use it to see notification 0 switch to the newer
     * text.
     */
    private static final String LATER = "RE 5 to Airport: 9 min late";

    /**
     * The rule provides run.start. Its controller is kept to pause, resume and send new intents to
     * the activity.
     */
    @Rule
    public final Shown.App run = new Shown.App();

    private StandInServer server;
    private ActivityController<TalnolorApp> controller;
    private TalnolorApp app;

    @Before
    public void openTheConnection() throws Exception {
        // The server is started before the app, so the search made below has it to answer.
        server = StandIns.start();
        controller = run.start(TalnolorApp.class, null);
        app = controller.get();
        // getDayNumber() plus one picks tomorrow, and 1000 is the time the class comment gives as
        // 10:00.
        search(app, "Central Station", "Airport", new DateTime(new DateTime().getDayNumber() + 1, 1000));
        firstDetails(app);
        // Setup ends only once the details screen lists the RE 5 leg, so each test begins on the
        // trip's details.
        waitFor(() -> texts(screen()).contains("RE 5 → Airport"));
    }

    @After
    public void stop() {
        // Each @Before starts its own server, so each test closes the one it started.
        server.close();
    }

    @Test
    public void anAlarmWithWeekdaysAndDelayShowsThemWhenReopened() throws Exception {
        // pushMenu returns only once PushSubscribeFragment is the resumed screen.
        pushMenu(R.string.haf_pushdialog_individual_alert_settings, PushSubscribeFragment.class);
        // the channels it goes to: this device's
        view(screen(), R.id.push_subscribe_channel).performClick();
        // The channel dialog counts as open once a text reading Android is on the top window. Its
        // first box is expected to be ticked already, and the positive button keeps that choice.
        waitFor(() -> texts(top(app)).contains("Android"));
        assertTrue(views(top(app), CheckBox.class).get(0).isChecked());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The repeat dialog's boxes are filled in asynchronously, so the test waits until at least
        // one checkbox is on the top window.
        view(screen(), R.id.push_subscribe_repeat).performClick();
        waitFor(() -> !views(top(app), CheckBox.class).isEmpty());
        // Index 5, the sixth box, is the day the reopened form is expected to read back as "Sa".
        views(top(app), CheckBox.class).get(5).setChecked(true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Drains the main looper so the repeat choice is applied before the delay picker is
        // opened.
        shadowOf(Looper.getMainLooper()).idle();
        view(screen(), R.id.push_subscribe_delay).performClick();
        // The lambda succeeds only when tap returns true, so waitFor retries until the "15
        // minutes" choice can be tapped.
        waitFor(() -> tap(top(app), "15 minutes"));
        // Saving leads back to the trip's details, which the next line waits for.
        view(screen(), R.id.push_interval_save).performClick();
        waitFor(() -> app.getCurrentScreen() instanceof ConnectionDetailsFragment);

        // The form is opened a second time to read back what was saved.
        pushMenu(R.string.haf_pushdialog_individual_alert_settings, PushSubscribeFragment.class);
        List<String> form = texts(screen());
        // texts gives the form as a flat list, so each setting's value is the entry right after
        // its label. Here the delay label is expected to be followed by "15 minutes".
        assertEquals("15 minutes", form.get(form.indexOf(app.getString(R.string.haf_push_delay_time)) + 1));
        assertEquals("Sa", form.get(form.indexOf(app.getString(R.string.haf_push_repeat)) + 1));
        assertTrue(form.toString(), form.contains(app.getString(R.string.haf_push_delete)));
        // The channel value is read the same way, one entry after the channels label.
        assertEquals("Android", form.get(form.indexOf(app.getString(R.string.haf_push_channels)) + 1));
    }

    @Test
    public void theChannelOfAConnectionAlarmCanBeChosen() throws Exception {
        // Opens the same form afresh, with no settings changed first.
        pushMenu(R.string.haf_pushdialog_individual_alert_settings, PushSubscribeFragment.class);
        view(screen(), R.id.push_subscribe_channel).performClick();
        waitFor(() -> texts(top(app)).contains("Android"));
        CheckBox channel = views(top(app), CheckBox.class).get(0);
        // The first channel box must be enabled, not only shown. The failure message names the
        // box.
        assertTrue(channel.getText() + " is greyed out", channel.isEnabled());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theMessagesOfAnAlarmOpenFromTheAlarmList() throws Exception {
        subscribeAndHearOfADelay();
        openTheAlarmsMessages();
        // Both conditions are needed: the screen type switches before the message text has loaded.
        waitFor(() -> app.getCurrentScreen() instanceof PushFilterTask && texts(screen()).contains(LATE));
        assertTrue(texts(screen()).toString(), texts(screen()).contains(LATE));
        // List.toString joins entries with ", ", so this passes whether "10:27" and "RE 5 →
        // Airport" are one text or two adjacent ones.
        assertTrue(texts(screen()).toString(), texts(screen()).toString().contains("10:27, RE 5 → Airport"));
        // the unread message has its badge drawn
        View badge = view(screen(), R.id.push_badge);
        // The badge must have both a width and a height above zero; the message shows its size if
        // not.
        assertTrue(badge.getWidth() + "x" + badge.getHeight(), badge.getWidth() > 0 && badge.getHeight() > 0);
        // below them, Alternatives has room and opens the trip's search at the alarm's time
        String alternatives = app.getString(R.string.haf_push_entry_alternatives);
        // A height above zero means the button was laid out with room, not squeezed to nothing.
        assertTrue(views(screen(), Button.class).stream().anyMatch(button -> alternatives.contentEquals(button.getText()) && button.getHeight() > 0));
        // the line above it is drawn: its right end differs from the page just above
        Button button = views(screen(), Button.class).stream().filter(shown -> alternatives.contentEquals(shown.getText())).findFirst().get();
        // Takes the view just before the button in the same parent. assertNull expects
        // lineNotDrawn to report nothing for it.
        assertNull(Shown.lineNotDrawn(((ViewGroup) button.getParent()).getChildAt(((ViewGroup) button.getParent()).indexOfChild(button) - 1)));
        assertTrue(tap(screen(), alternatives));
        // Tapping Alternatives opens the trip search, filled in with the alarm's start.
        waitFor(() -> app.getCurrentScreen() instanceof ConnectionContext && texts(screen()).contains("Start: Central Station"));
        assertTrue(texts(screen()).toString(), texts(screen()).contains("Destination: Airport") && texts(screen()).toString().contains("10:27"));
        // back at the messages, the message read has no badge
        app.onBackPressed();
        waitFor(() -> app.getCurrentScreen() instanceof PushFilterTask && texts(screen()).contains(LATE));
        assertTrue(texts(screen()).toString(), texts(screen()).contains(LATE));
        // No view with the badge id may remain once the message has been opened.
        assertTrue(views(screen(), View.class).stream().noneMatch(shown -> shown.getId() == R.id.push_badge));
    }

    @Test
    public void anAlarmsMessagesAllShowAndScrollToItsAlternatives() throws Exception {
        // A third delay, so three messages are listed in total.
        String third = "RE 5 to Airport: 11 min late";
        subscribeAndHearOfADelay();
        // Each message is added, then the app is paused and resumed to fetch it. Notification 0
        // must show that message before the next one is added.
        for (String message : List.of(LATER, third)) {
            server.timetable.addMessage(message);
            controller.pause().resume();
            waitFor(() -> message.equals(shadowOf(notifications().get(0)).getContentText()));
        }
        openTheAlarmsMessages();
        waitFor(() -> app.getCurrentScreen() instanceof PushFilterTask && texts(screen()).contains(third));
        // Each of the three messages needs a laid-out height above zero, not merely a view holding
        // its text.
        for (String message : List.of(LATE, LATER, third)) {
            assertTrue(message, views(screen(), TextView.class).stream().anyMatch(shown -> message.contentEquals(shown.getText()) && shown.getHeight() > 0));
        }
        String alternatives = app.getString(R.string.haf_push_entry_alternatives);
        // The first Alternatives button found must be wholly visible once the scroll view reaches
        // its end.
        assertTrue(wholeInSightAtTheEnd(views(screen(), Button.class).stream().filter(button -> alternatives.contentEquals(button.getText())).findFirst().get()));
    }

    @Test
    public void theMessagesShownFromTheTripsAlertMenuOpenTheTripAndBackShowsThem() throws Exception {
        subscribeAndHearOfADelay();
        // The trip's Alert button opens the same menu pushMenu uses.
        view(screen(), R.id.button_quickaction_push).performClick();
        // The menu label carries the message count in brackets; after one delay message it reads "
        // [1]".
        waitFor(() -> tap(top(app), app.getString(R.string.haf_pushdialog_show_messages) + " [1]"));
        waitFor(() -> app.getCurrentScreen() instanceof PushFilterTask && texts(screen()).contains(LATE));
        // Tapping the message itself opens the trip's details rather than the alternatives search.
        assertTrue(tap(screen(), LATE));
        waitFor(() -> app.getCurrentScreen() instanceof ConnectionDetailsFragment);
        assertTrue(texts(screen()).toString(), texts(screen()).contains("RE 5 → Airport") && texts(screen()).contains("10:27"));
        // Back from those details must land on the messages again.
        app.onBackPressed();
        waitFor(() -> app.getCurrentScreen() instanceof PushFilterTask && texts(screen()).contains(LATE));
        assertTrue(texts(screen()).toString(), texts(screen()).contains(LATE));
    }

    @Test
    public void anAlarmIsDeletedFromItsRowInTheAlarmList() throws Exception {
        // setAlarm subscribes the trip without any message, then the list is opened.
        setAlarm();
        openAlarmList();
        ((View) view(screen(), R.id.subscription_entry_texts).getParent().getParent()).performClick();
        // The row is expanded by clicking the grandparent of its texts block. The wait holds until
        // the row's delete action is shown.
        waitFor(() -> texts(screen()).contains(app.getString(R.string.haf_history_delete_item)));
        // the row's actions all have room: Edit and Delete are drawn beside Messages, Details and Alternatives
        assertTrue(view(screen(), R.id.subscription_entry_edit).getWidth() > 0);
        assertTrue(view(screen(), R.id.subscription_entry_delete).getWidth() > 0);
        // Deleting asks for confirmation first; the dialog's positive button confirms it.
        assertTrue(tap(screen(), app.getString(R.string.haf_history_delete_item)));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The list's empty-state text shows the alarm is gone, and the next check requires the
        // station name to be gone too.
        waitFor(() -> texts(screen()).contains(app.getString(R.string.haf_push_no_subscriptions)));
        assertFalse(texts(screen()).toString(), texts(screen()).contains("Central Station"));
    }

    @Test
    public void theAlarmListScrolledToItsEndShowsItsLastButtonWhole() throws Exception {
        setAlarm();
        openAlarmList();
        ((View) view(screen(), R.id.subscription_entry_texts).getParent().getParent()).performClick();
        // The delete action appearing marks the row as expanded, which makes the list longer.
        waitFor(() -> views(screen(), View.class).stream().anyMatch(shown -> shown.getId() == R.id.subscription_entry_delete));
        // button_add is the last button checked; it must be wholly visible after scrolling to the
        // end.
        assertTrue(wholeInSightAtTheEnd(view(screen(), R.id.button_add)));
    }

    @Test
    public void anAlarmsAlternativesAreSearchedOnItsOwnDay() throws Exception {
        // the same trip ten days on, more than a week ahead
        controller.newIntent(new Intent("ACTION_SHOW_STACK").putExtra("EXTRA_STACK", "connection"));
        // The connection stack is shown again so a second search can start from its
        // ConnectionContext screen.
        waitFor(() -> app.getCurrentScreen() instanceof ConnectionContext && app.getCurrentScreen().isResumed());
        // Searches ten days ahead at 10:00. subscribeAndHearOfADelay then subscribes the trip
        // opened from this search.
        search(app, "Central Station", "Airport", new DateTime(new DateTime().getDayNumber() + 10, 1000));
        firstDetails(app);
        subscribeAndHearOfADelay();
        openAlarmList();
        // the alarm's day and time as its row shows them
        String row = texts(screen()).stream().filter(text -> text.contains("10:27")).findFirst().get();
        // The row text is cut just after the time. For a row "abc 10:27, RE 5", indexOf is 4, so
        // the cut ends at 9 and gives "abc 10:27".
        String time = row.substring(0, row.indexOf("10:27") + 5);
        ((View) view(screen(), R.id.subscription_entry_texts).getParent().getParent()).performClick();
        // The Alternatives action may not be shown yet, so the tap is retried until it succeeds.
        waitFor(() -> tap(screen(), app.getString(R.string.haf_push_entry_alternatives)));
        waitFor(() -> app.getCurrentScreen() instanceof ConnectionContext && texts(screen()).toString().contains("10:27"));
        // The search screen must show the same day-and-time prefix as the row, not only the time.
        assertTrue(time + " in " + texts(screen()), texts(screen()).toString().contains(time));
    }

    @Test
    public void thePushMenuOffersNoCommuterAlarmThatCouldNotBeSaved() throws Exception {
        // Opens the Alert menu with no alarm or reminder set.
        view(screen(), R.id.button_quickaction_push).performClick();
        waitFor(() -> texts(top(app)).contains(app.getString(R.string.haf_pushdialog_set_connection_alert)));
        // The connection alert item is there, but the commuter alert item must be absent.
        assertFalse(texts(top(app)).toString(), texts(top(app)).contains(app.getString(R.string.haf_pushdialog_set_commuter_alert)));
    }

    @Test
    public void twoRemindersAreListedAsTwoRows() throws Exception {
        // Saving the first reminder returns to the details; back then leads to the connection
        // list.
        saveReminder();
        app.onBackPressed();
        // More than one ConnectionView means a second connection can be opened.
        waitFor(() -> views(screen(), ConnectionView.class).size() > 1);
        // Opens the second connection and waits until its details view exists before saving its
        // reminder.
        views(screen(), ConnectionView.class).get(1).performClick();
        waitFor(() -> app.getCurrentScreen() instanceof ConnectionDetailsFragment && app.getCurrentScreen().getView() != null);
        saveReminder();
        controller.newIntent(new Intent("ACTION_SHOW_STACK").putExtra("EXTRA_STACK", "push"));
        // Two row texts blocks mean one row per reminder, not one merged row.
        waitFor(() -> views(screen(), View.class).stream().filter(shown -> shown.getId() == R.id.subscription_entry_texts).count() == 2);
        assertEquals(texts(screen()).toString(), 2, views(screen(), View.class).stream().filter(shown -> shown.getId() == R.id.subscription_entry_texts).count());
    }

    @Test
    public void theReminderRowNamesOnlyTheRemindersLeftTicked() throws Exception {
        pushMenu(R.string.haf_pushdialog_set_change_reminder, PushSettingsScreen.class);
        // Each tap unticks a reminder. The labels carry the current minutes in brackets, so they
        // must match exactly.
        tap(screen(), "Change (2 min)");
        tap(screen(), "Leave (5 min)");
        tap(screen(), "Check out (2 min)");
        assertTrue(tap(screen(), app.getString(R.string.haf_push_reminder_save)));
        waitFor(() -> app.getCurrentScreen() instanceof ConnectionDetailsFragment);
        openAlarmList();
        String row = texts(view(screen(), R.id.subscription_entry_texts)).toString();
        // The list's toString ends with "]", so the row's last text must end "10:27, Boarding". Of
        // the reminders, only Boarding is still ticked.
        assertTrue(row, row.endsWith("10:27, Boarding]"));
        // ticked again, a reminder is given with its default minutes
        editTheReminder();
        // An unticked reminder's label shows 0 min, so Change is found under "Change (0 min)".
        tap(screen(), "Change (0 min)");
        assertTrue(tap(screen(), app.getString(R.string.haf_push_reminder_save)));
        openAlarmList();
        row = texts(view(screen(), R.id.subscription_entry_texts)).toString();
        // Change now appears between Boarding and Details in the row.
        assertTrue(row, row.contains("10:27, Boarding, Change, Details"));
    }

    @Test
    public void remindersDeletedFromTheirRowsEditAreGoneFromTheListAndTheAlertMenu() throws Exception {
        saveReminder();
        editTheReminder();
        // Delete on the edit screen removes the reminder and leads to the push centre.
        assertTrue(tap(screen(), app.getString(R.string.haf_push_reminder_delete)));
        // PushCenterLoadTask showing the empty-list text means no subscription is left.
        waitFor(() -> app.getCurrentScreen() instanceof PushCenterLoadTask && texts(screen()).contains(app.getString(R.string.haf_push_no_subscriptions)));
        assertFalse(texts(screen()).toString(), texts(screen()).contains("Central Station"));
        // the trip's Alert menu offers to set reminders again
        controller.newIntent(new Intent("ACTION_SHOW_STACK").putExtra("EXTRA_STACK", "connection"));
        waitFor(() -> app.getCurrentScreen() instanceof ConnectionDetailsFragment && app.getCurrentScreen().isResumed());
        view(screen(), R.id.button_quickaction_push).performClick();
        waitFor(() -> texts(top(app)).contains(app.getString(R.string.haf_pushdialog_set_connection_alert)));
        // With the reminder gone, the Alert menu must not offer to delete reminders, but must
        // offer to set them again.
        assertFalse(texts(top(app)).toString(), texts(top(app)).contains(app.getString(R.string.haf_pushdialog_delete_reminders)));
        assertTrue(texts(top(app)).toString(), texts(top(app)).contains(app.getString(R.string.haf_pushdialog_set_change_reminder)));
    }

    @Test
    public void theMinuteDialogsOfferOnlyMinutesAReminderCanHaveAndTheChoiceIsSaved() throws Exception {
        pushMenu(R.string.haf_pushdialog_set_change_reminder, PushSettingsScreen.class);
        // A long click on a reminder's box opens its minute dialog. The box is found by the
        // label's start, since the minutes follow it.
        for (String reminder : List.of("Leave", "Check out")) {
            views(screen(), CheckBox.class).stream().filter(box -> box.getText().toString().startsWith(reminder)).findFirst().get().performLongClick();
            // The dialog counts as open once a "5 min" choice is shown.
            waitFor(() -> texts(top(app)).contains("5 min"));
            List<String> choices = texts(top(app));
            // A reminder may not be set to 0 minutes, so "0 min" must not be offered.
            assertFalse(choices.toString(), choices.contains("0 min"));
            // Taps the last choice. The check after saving expects this to give Leave 10 min and
            // Check out 5 min, so the last choice differs per reminder.
            assertTrue(tap(top(app), choices.get(choices.size() - 1)));
        }
        assertTrue(tap(screen(), app.getString(R.string.haf_push_reminder_save)));
        waitFor(() -> app.getCurrentScreen() instanceof ConnectionDetailsFragment);
        editTheReminder();
        // Reopening the edit screen shows whether the chosen minutes were saved.
        assertTrue(texts(screen()).toString(), texts(screen()).containsAll(List.of("Leave (10 min)", "Check out (5 min)")));
    }

    @Test
    public void aReminderTickedAgainShowsTheDefaultMinutesSavingGivesIt() throws Exception {
        pushMenu(R.string.haf_pushdialog_set_change_reminder, PushSettingsScreen.class);
        // its boxes are a finger high, off the screen's edge
        float dp = app.getResources().getDisplayMetrics().density;
        for (CheckBox box : views(screen(), CheckBox.class)) {
            int[] at = new int[2];
            // at receives the box's x and y in the window; only x is checked.
            box.getLocationInWindow(at);
            assertTrue(box.getText() + ": " + box.getHeight() + " px high, " + at[0] + " px from the edge", box.getHeight() >= 48 * dp && at[0] >= 16 * dp);
        }
        // Unticks Change before saving, so the saved reminder has Change off.
        tap(screen(), "Change (2 min)");
        assertTrue(tap(screen(), app.getString(R.string.haf_push_reminder_save)));
        waitFor(() -> app.getCurrentScreen() instanceof ConnectionDetailsFragment);
        editTheReminder();
        // Ticks Change again. Its label must then show 2 min, not the 0 min it was saved with.
        tap(screen(), "Change (0 min)");
        assertTrue(texts(screen()).toString(), texts(screen()).contains("Change (2 min)"));
    }

    @Test
    public void aDueReminderPostsItsNotificationWhoseTapOpensTheConnection() throws Exception {
        saveReminder();

        // Robolectric's shadow of the alarm manager holds the alarm scheduled when the reminder
        // was saved.
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        // Sends the next scheduled alarm's PendingIntent directly instead of waiting for its time.
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        waitFor(() -> !notifications().isEmpty());
        Notification reminder = notifications().get(0);
        assertEquals(app.getString(R.string.haf_push_reminder_board), shadowOf(reminder).getContentTitle());
        // The text must start with the route and end with the departure time.
        assertTrue(String.valueOf(shadowOf(reminder).getContentText()), shadowOf(reminder).getContentText().toString().startsWith("Central Station → Airport"));
        assertTrue(String.valueOf(shadowOf(reminder).getContentText()), shadowOf(reminder).getContentText().toString().endsWith("10:27"));

        // The push stack is shown first, so opening the notification has to navigate away from
        // PushCenterLoadTask back to the trip.
        controller.newIntent(new Intent("ACTION_SHOW_STACK").putExtra("EXTRA_STACK", "push"));
        waitFor(() -> app.getCurrentScreen() instanceof PushCenterLoadTask);
        // The intent saved in the notification's content PendingIntent is delivered to the
        // activity as a new intent, as a tap would deliver it.
        controller.newIntent(shadowOf(reminder.contentIntent).getSavedIntent());
        waitFor(() -> app.getCurrentScreen() instanceof ConnectionDetailsFragment && texts(screen()).contains("RE 5 → Airport"));
        assertTrue(texts(screen()).toString(), texts(screen()).contains("RE 5 → Airport") && texts(screen()).contains("10:27"));
    }

    @Test
    public void aNewServerMessagePostsANotificationThatOpensTheMessages() throws Exception {
        subscribeAndHearOfADelay();
        // One message gives exactly one notification, titled with the route and showing the
        // message.
        assertEquals(1, notifications().size());
        assertEquals("Central Station → Airport", shadowOf(notifications().get(0)).getContentTitle());
        assertEquals(LATE, shadowOf(notifications().get(0)).getContentText());
        // a second message of the same minute is told too
        server.timetable.addMessage(LATER);
        // Pausing and resuming makes the app fetch again. Notification 0 is expected to show the
        // newer text.
        controller.pause().resume();
        waitFor(() -> LATER.equals(shadowOf(notifications().get(0)).getContentText()));
        assertEquals(LATER, shadowOf(notifications().get(0)).getContentText());

        // Opens the notification's saved intent, as a tap would.
        controller.newIntent(shadowOf(notifications().get(0).contentIntent).getSavedIntent());
        waitFor(() -> app.getCurrentScreen() instanceof PushFilterTask && texts(screen()).contains(LATE));
        assertTrue(texts(screen()).toString(), texts(screen()).contains(LATE));
        // Once the messages are shown, the app's notifications must all be gone.
        assertTrue(notifications().isEmpty());
    }

    /** Sets the alarm, the server has a message for it, and the app is left and opened again (it asks then). */
    private void subscribeAndHearOfADelay() throws Exception {
        // The alarm is set before the message is added.
        setAlarm();
        server.timetable.addMessage(LATE);
        controller.pause().resume();
        // The wait ends with the first notification for LATE posted.
        waitFor(() -> !notifications().isEmpty());
    }

    /** Sets the trip's alarm from its Alert menu and waits, as a user does, until the app's progress dialog has closed. */
    private void setAlarm() throws InterruptedException {
        pushMenu(R.string.haf_pushdialog_set_connection_alert, ConnectionDetailsFragment.class);
        // The wait passes once the latest dialog is a ProgressDialog that is no longer showing.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog && !ShadowDialog.getLatestDialog().isShowing());
    }

    private void saveReminder() throws InterruptedException {
        pushMenu(R.string.haf_pushdialog_set_change_reminder, PushSettingsScreen.class);
        // The settings screen is saved without changes, so its default reminders are stored.
        assertTrue(tap(screen(), app.getString(R.string.haf_push_reminder_save)));
        waitFor(() -> app.getCurrentScreen() instanceof ConnectionDetailsFragment && texts(screen()).contains("RE 5 → Airport"));
        assertTrue(texts(screen()).toString(), texts(screen()).contains("RE 5 → Airport"));
    }

    /** Opens the alarm list and waits, as a user does, until it has loaded: its spinner gone and a row shown. */
    private void openAlarmList() throws InterruptedException {
        controller.newIntent(new Intent("ACTION_SHOW_STACK").putExtra("EXTRA_STACK", "push"));
        // The cast relies on R.id.swipe_refresh being a SwipeRefreshLayout; a row being shown
        // alone is not enough while it is still refreshing.
        waitFor(() -> views(screen(), View.class).stream().anyMatch(shown -> shown.getId() == R.id.subscription_entry_texts)
                && !((SwipeRefreshLayout) view(screen(), R.id.swipe_refresh)).isRefreshing());
    }

    /** Opens the alarm list and, from the alarm's row, its messages. */
    private void openTheAlarmsMessages() throws InterruptedException {
        // Expanding the row reveals its messages action, which the wait below looks for by id.
        openAlarmList();
        ((View) view(screen(), R.id.subscription_entry_texts).getParent().getParent()).performClick();
        waitFor(() -> views(screen(), View.class).stream().anyMatch(shown -> shown.getId() == R.id.subscription_entry_messages));
        view(screen(), R.id.subscription_entry_messages).performClick();
    }

    /** Opens the Edit of the reminder's row in the push centre. */
    private void editTheReminder() throws InterruptedException {
        openAlarmList();
        ((View) view(screen(), R.id.subscription_entry_texts).getParent().getParent()).performClick();
        // The Edit action is tapped once the expanded row shows it.
        waitFor(() -> tap(screen(), app.getString(R.string.haf_history_edit)));
        // Helpers after this need PushSettingsScreen resumed, so this waits for both its type and
        // its resumed state.
        waitFor(() -> app.getCurrentScreen() instanceof PushSettingsScreen && app.getCurrentScreen().isResumed());
    }

    private void pushMenu(int item, Class<?> next) throws InterruptedException {
        view(screen(), R.id.button_quickaction_push).performClick();
        // The menu is on the top window, not the screen. The tap is retried until the item's
        // string can be tapped.
        waitFor(() -> tap(top(app), app.getString(item)));
        // next is matched with isInstance, so a subclass of the expected screen also passes.
        waitFor(() -> next.isInstance(app.getCurrentScreen()) && app.getCurrentScreen().isResumed());
    }

    /** Scrolls the screen's first scrolling view to its end, as a finger does, and tells whether the view is then wholly in sight. */
    private boolean wholeInSightAtTheEnd(View shown) {
        // Only the first ScrollView in the screen's hierarchy is scrolled.
        ScrollView scroll = views(screen(), ScrollView.class).get(0);
        // Scrolling to the full height of its child goes past the end, and ScrollView clamps it to
        // the last position.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        shadowOf(Looper.getMainLooper()).idle();
        Rect seen = new Rect();
        // The view counts as wholly in sight only when it is visible and its visible height equals
        // its full height; a view partly cut off gives a smaller height.
        return shown.getGlobalVisibleRect(seen) && seen.height() == shown.getHeight();
    }

    private View screen() {
        // This is the root view of the app's current screen, the one all queries in this class
        // search.
        return app.getCurrentScreen().getView();
    }

    private List<Notification> notifications() {
        // Robolectric's shadow lists every notification posted through the app's
        // NotificationManager and not yet cancelled.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }
}
