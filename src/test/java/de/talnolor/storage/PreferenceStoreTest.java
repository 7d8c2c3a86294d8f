/*
 * Checks the preference layer. A device id and a finished key setup must read back after
 * PreferenceManager is initialised again. Named stores must keep their keys apart, and keys may be
 * removed while iterating over a store's keys.
 */
package de.talnolor.storage;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.talnolor.utils.userdata.UserDataHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PreferenceStoreTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Each test starts by binding PreferenceManager to the Robolectric application.
        PreferenceManager.init(context);
    }

    @Test
    public void deviceIdAndKeySetupSurviveReopen() {
        // The boolean arguments are used as they stand; the test only requires the second call,
        // after re-init, to return the same id.
        String deviceId = UserDataHelper.getDeviceId(context, false);
        UserDataHelper.create(context).onKeySetupFinished("key");

        // Re-initialising stands for reopening the app, and what was written before must survive
        // it.
        PreferenceManager.init(context);

        // The generated device id is 12 characters long.
        assertEquals(12, deviceId.length());
        assertEquals(deviceId, UserDataHelper.getDeviceId(context, true));
        assertTrue(UserDataHelper.create(context).isKeySetupComplete());
    }

    @Test
    public void storesAreSeparateAndKeysCanBeRemovedWhileIterating() {
        PreferenceStore queue = PreferenceManager.getStore("LoggingQueue");
        queue.put("1|a", "x");
        queue.put("2|b", "y");
        PreferenceManager.getStore("other").put("1|a", "z");

        // The store is fetched again by name while removals go through queue. The test passes only
        // if removing during the iteration over keys() does not throw.
        for (String key : PreferenceManager.getStore("LoggingQueue").keys()) {
            queue.remove(key);
        }

        assertFalse(queue.contains("1|a"));
        assertNull(queue.get("2|b"));
        // The other store's entry under the same key is untouched by the removals.
        assertEquals("z", PreferenceManager.getStore("other").get("1|a"));
    }
}
