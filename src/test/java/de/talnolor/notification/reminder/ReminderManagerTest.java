/*
 * Builds a Connection from a canned trip-search reply, turns it into a connection reminder and
 * checks the ReminderManager round trip. The manager must store the reminder, list it with the
 * same serialised form, and drop it again on delete. The reply is read with the Gson from
 * HciClient.createGson and mapped by ConnectionMapper, so the reminder carries the recon key given
 * in the reply.
 */
package de.talnolor.notification.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import de.talnolor.app.AppSettings;
import de.talnolor.data.Connection;
import de.talnolor.data.DateTime;
import de.talnolor.data.Location;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.hci.mappers.ConnectionMapper;
import de.talnolor.hci.model.HCIResult;
import de.talnolor.push.hci.HciClient;
import de.talnolor.storage.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReminderManagerTest {

    /**
     * This is one service result with two stops and a single outgoing connection. Its locX values
     * 0 and 1 index into locL, so departure is Main Station and arrival is Airport. Its ctxRecon
     * is the value the test later expects from getRecKey.
     */
    private static final String TRIP = "{\"err\":\"OK\",\"svcResL\":[{\"err\":\"OK\",\"res\":{"
            + "\"common\":{\"locL\":[{\"lid\":\"A=1@O=Main Station@L=100@\",\"type\":\"S\",\"name\":\"Main Station\"},"
            + "{\"lid\":\"A=1@O=Airport@L=200@\",\"type\":\"S\",\"name\":\"Airport\"}]},"
            + "\"outConL\":[{\"date\":\"20261216\",\"dur\":\"002500\",\"ctxRecon\":\"T$100$200$\","
            + "\"dep\":{\"locX\":0,\"dTimeS\":\"143000\"},\"arr\":{\"locX\":1,\"aTimeS\":\"145500\"},\"secL\":[]}]}}]}";

    @Test
    public void reminderSurvivesUntilDeleted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppSettings.init(app);
        // Both settings and preferences are initialised before getInstance, because the manager is
        // fetched through the application here.
        PreferenceManager.init(app);
        Connection connection = new ConnectionMapper().parse(HciClient.createGson().fromJson(TRIP, HCIResult.class));
        ConnectionRequest request = new ConnectionRequest(new Location("Main Station"), new Location("Airport"), DateTime.parse("2026-12-16T14:30"));
        ReminderConfig config = ReminderConfig.createConnectionReminder(app, connection, request);
        ReminderManager manager = ReminderManager.getInstance(app);
        // This is checked before saving, so the later true comes from saveReminder.
        assertFalse(manager.hasReminder(connection));

        manager.saveReminder(config);
        assertTrue(manager.hasReminder(connection));
        List<ReminderConfig> reminders = manager.getReminders();
        assertEquals(1, reminders.size());
        // Comparing the serialize output checks every stored field at once, without relying on
        // ReminderConfig.equals.
        assertEquals(config.serialize(), reminders.get(0).serialize());
        assertEquals("T$100$200$", reminders.get(0).getConnection().getRecKey());
        assertEquals("Main Station", reminders.get(0).getOriginName());
        assertEquals("Airport", reminders.get(0).getRequest().getTarget().getName());

        // Deletion is keyed by the Connection, not by the config object that was saved.
        manager.deleteReminder(connection);
        assertFalse(manager.hasReminder(connection));
        assertTrue(manager.getReminders().isEmpty());
    }
}
