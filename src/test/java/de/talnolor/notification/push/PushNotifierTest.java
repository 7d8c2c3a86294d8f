/*
 * Checks that the push notifier posts one notification for a stored message not yet shown, posts
 * nothing more for the same message, and posts nothing while the global pause flag is set.
 * Settings and preferences are initialised first. The entry and its message list are saved through
 * PushStorage before each notifyNewMessages call reads them.
 */
package de.talnolor.notification.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

import de.talnolor.app.AppSettings;
import de.talnolor.data.DateTime;
import de.talnolor.data.PushEntryBuilder;
import de.talnolor.data.PushMessages;
import de.talnolor.storage.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushNotifierTest {

    @Test
    public void eachNewMessageIsToldOnceAndNoneWhilePaused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppSettings.init(app);
        PreferenceManager.init(app);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Messages and their state below use the same id "5", which ties them to this saved entry.
        PushStorage.saveEntry(app, "5", new PushEntryBuilder().build());
        PushMessages messages = new PushMessages();
        messages.add("5", 3, "ACTIVE");
        messages.addMessage("5", "Bus 42: 4 min late", DateTime.parse("2026-12-16 07:30"), DateTime.parse("2026-12-16 07:30"));
        // Messages are saved again after each change, since the notifier is only handed the
        // application.
        PushStorage.saveMessages(app, messages);

        PushNotifier.notifyNewMessages(app);
        assertEquals(1, shadowOf(notifications).size());
        // Cancelling all shows whether the next call posts anything; zero means the message
        // already told is not told again.
        notifications.cancelAll();
        PushNotifier.notifyNewMessages(app);
        assertEquals(0, shadowOf(notifications).size());

        // With pause set, even a newly saved message must not be posted.
        PushStorage.setGlobalPaused(app, true);
        messages.addMessage("5", "Bus 42: 9 min late", DateTime.parse("2026-12-16 07:35"), DateTime.parse("2026-12-16 07:35"));
        PushStorage.saveMessages(app, messages);
        PushNotifier.notifyNewMessages(app);
        assertEquals(0, shadowOf(notifications).size());
    }
}
