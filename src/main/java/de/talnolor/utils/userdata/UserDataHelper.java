/*
 * Tracks key-setup state and a persistent device id in the "userdatahelper" preference store. The
 * setup flag is written as "1" or "0" and reads back as complete only for "1". The device id is
 * generated on the first call and returned from the store on every later one.
 */
package de.talnolor.utils.userdata;

import android.content.Context;
import android.provider.Settings;
import android.support.annotation.NonNull;

import de.talnolor.storage.PreferenceManager;
import de.talnolor.storage.PreferenceStore;

import java.util.UUID;

public class UserDataHelper {

    private final Context context;

    @NonNull
    public static UserDataHelper create(@NonNull Context context) {
        return new UserDataHelper(context);
    }

    protected UserDataHelper(@NonNull Context context) {
        this.context = context;
    }

    public boolean isKeySetupRequired() {
        return false;
    }

    /**
     * The key argument is not stored; only the completion flag is set.
     */
    public void onKeySetupFinished(@NonNull String key) {
        setKeySetupComplete(true);
    }

    protected final void setKeySetupComplete(boolean enable) {
        PreferenceManager.getStore("userdatahelper")
                .put("keysetupcomplete", enable ? "1" : "0");
    }

    public final boolean isKeySetupComplete() {
        PreferenceStore prefs = PreferenceManager.getStore("userdatahelper");
        return prefs.contains("keysetupcomplete") && prefs.get("keysetupcomplete")
                .equals("1");
    }

    @NonNull
    public static String getDeviceId(@NonNull Context context, boolean useAndroidId) {
        PreferenceStore prefs = PreferenceManager.getStore("userdatahelper");

        final String deviceId;

        // Once an id is stored it is returned as is, so later calls ignore context and
        // useAndroidId.
        if (prefs.contains("deviceID")) {
            deviceId = prefs.get("deviceID");
        } else {
            String androidId;
            if (useAndroidId) {
                androidId =
                        Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } else {
                androidId = null;
            }

            // This one fixed ANDROID_ID value is discarded, so a random UUID is used in its place.
            if ("9774d56d682e549c".equals(androidId)) {
                androidId = null;
            }

            if (androidId == null) {
                androidId = UUID.randomUUID().toString();
            }

            // take the first 12 letters or digits, padding with '0' when the source runs out
            StringBuilder sb = new StringBuilder(12);
            int index = 0;
            // Collects 12 letters or digits and skips everything else. A UUID such as
            // "1a2b3c4d-5e6f-..." gives "1a2b3c4d5e6f", and a short source "ab-c" gives
            // "abc000000000". The '0' pad is itself a digit, so the inner loop always ends.
            for (int i = 0; i < 12; i++) {
                char c;
                do {
                    c = index >= androidId.length() ? '0' : androidId.charAt(index);
                    index++;
                } while (!Character.isLetterOrDigit(c));

                sb.append(c);
            }

            deviceId = sb.toString();
            prefs.put("deviceID", deviceId);
        }

        return deviceId;
    }
}
