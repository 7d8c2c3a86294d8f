/*
 * Tests AppSettings against the settings file it loads for the Robolectric application: known
 * keys, defaults for missing or unreadable values, bit-mask flags, and that every http address
 * points at the local machine. setUp initialises the settings again before each test and keeps the
 * instance the tests read and change.
 */
package de.talnolor.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {

    private AppSettings settings;

    @Before
    public void setUp() {
        AppSettings.init(RuntimeEnvironment.getApplication());
        settings = AppSettings.getInstance();
    }

    @Test
    public void answersTheKeysOfTheSettingsFile() {
        // The settings double as the app's AppConfig: both accessors must hand out the same
        // object.
        assertSame(settings, AppConfig.getInstance());
        assertEquals("connection", settings.getString("MAIN_STACK", ""));
        assertEquals("confirm", settings.getQuitConfirmMode());
        assertTrue(settings.isNavigationEnabled());
        assertEquals(ConnectionMode.ONLINE, settings.getConnectionMode());
        // The default uses ":" as separator, and the stored value must yield the same two entries
        // in this order.
        assertArrayEquals(new String[]{"STATIONTABLE", "CONNECTION"}, settings.getStringArray("WIDGET_TABS", "STATIONTABLE:CONNECTION"));
    }

    @Test
    public void missingOrUnreadableValuesGiveTheDefault() {
        assertEquals("x", settings.getString("NO_SUCH_KEY", "x"));
        assertNull(settings.getString("NO_SUCH_KEY"));
        assertTrue(settings.getBoolean("NO_SUCH_KEY", true));
        // QUIT_CONFIRM_MODE holds "confirm", as the first test shows, which is not a number, so
        // getInt falls back to 7.
        assertEquals(7, settings.getInt("QUIT_CONFIRM_MODE", 7));
        // An empty default string yields no entries rather than one empty entry.
        assertEquals(0, settings.getStringArray("NO_SUCH_KEY", "").length);
        settings.remove("MAIN_STACK");
        assertFalse(settings.hasKey("MAIN_STACK"));
        assertEquals("", settings.getString("MAIN_STACK", ""));
    }

    @Test
    public void bitMaskSettingsTestTheirBits() {
        // 5 is binary 101: bit value 4 is set and bit value 2 is clear.
        settings.values.setProperty("PUSH_FEATURES", "5");
        assertTrue(settings.isPushFeatureEnabled(4));
        assertFalse(settings.isPushFeatureEnabled(2));
    }

    @Test
    public void serversPointAtThisMachine() {
        // Any value starting with "http" must start with the loopback address, so no test reaches
        // a server outside this machine; the message names the key and value that broke the rule.
        for (Map.Entry<Object, Object> e : settings.values.entrySet()) {
            String value = (String) e.getValue();
            if (value.startsWith("http")) {
                assertTrue(e.getKey() + "=" + value, value.startsWith("http://127.0.0.1"));
            }
        }
    }
}
