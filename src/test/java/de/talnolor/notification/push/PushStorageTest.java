/*
 * Checks that PushStorage writes a JsonPushEntry under an id, reads it back with its fields
 * intact, and forgets it on removal. Before each test, setUp binds AppSettings and
 * PreferenceManager to the Robolectric application. It also clears the monitored-push flag, so the
 * stored form is the plain JSON entry that the test casts to.
 */
package de.talnolor.notification.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import de.talnolor.app.AppSettings;
import de.talnolor.data.DateTime;
import de.talnolor.data.Location;
import de.talnolor.data.PushSubscription;
import de.talnolor.data.push.JsonPushEntry;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.storage.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushStorageTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // AppSettings has to be initialised before getInstance is called on the next line.
        AppSettings.init(app);
        // Plain JSON entries are the ones stored while monitored push is off.
        AppSettings.getInstance().remove("MONITORED_PUSH_ENABLED");
        // Initialised in each setUp, so every test works with a store bound to that test's
        // Robolectric application.
        PreferenceManager.init(app);
    }

    @Test
    public void subscriptionEntrySurvivesStorage() {
        ConnectionRequest request = new ConnectionRequest(new Location("Main Station"), new Location("Airport"), DateTime.parse("2026-12-16T14:30"));
        JsonPushEntry entry = new JsonPushEntry("ACTIVE", "{\"subscription\":{\"userId\":\"u1\"}}", request, "Mon-Fri", "cks-1");
        entry.setSilent(true);
        entry.setPartDescription("S1 to Airport");

        // The id passed here, not any field of the entry, is what loadEntry later reports through
        // getId.
        PushStorage.saveEntry(app, "17", entry);
        assertTrue(PushStorage.isSubscribed(app, "17"));

        PushSubscription loaded = PushStorage.loadEntry(app, "17");
        assertTrue(loaded instanceof JsonPushEntry);
        assertEquals("17", loaded.getId());
        assertEquals("ACTIVE", loaded.getStatus());
        assertEquals("{\"subscription\":{\"userId\":\"u1\"}}", ((JsonPushEntry) loaded).getJson());
        assertEquals("Mon-Fri", loaded.getTrafficDaysText());
        assertEquals("S1 to Airport", loaded.getPartDescription());
        assertTrue(loaded.isSilent());
        // Navigation was never set on the entry, so it has to come back false after the round
        // trip.
        assertFalse(loaded.isNavigation());
        assertEquals("Main Station", loaded.getRequest().getStart().getName());
        assertEquals("Airport", loaded.getRequest().getTarget().getName());

        // Removal is checked in two ways: isSubscribed turns false, and loadEntry answers null for
        // the id.
        PushStorage.removeEntry(app, "17");
        assertFalse(PushStorage.isSubscribed(app, "17"));
        assertNull(PushStorage.loadEntry(app, "17"));
    }
}
