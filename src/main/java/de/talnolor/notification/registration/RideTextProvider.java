package de.talnolor.notification.registration;

import android.content.Context;

import de.talnolor.utils.userdata.UserDataHelper;

/**
 * This device's registration for alerts. There is no push delivery service on this host, so the
 * device id stands for both the alert user and the delivery token, and the device counts as
 * registered.
 */
public class RideTextProvider {

    private static final RideTextProvider INSTANCE = new RideTextProvider();

    public static RideTextProvider getInstance() {
        return INSTANCE;
    }

    public boolean isRegistered(Context context) {
        return getUserId(context) != null;
    }

    public String getUserId(Context context) {
        return UserDataHelper.getDeviceId(context, false);
    }

    public String getPushToken(Context context) {
        return UserDataHelper.getDeviceId(context, false);
    }
}
