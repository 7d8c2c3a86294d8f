package de.talnolor.nav;

import android.content.Intent;
import android.provider.Settings;

import de.talnolor.main.MenuActionListener;

/**
 * "Yes" to the question whether to switch location on opens the location settings.
 */
class GpsSettingsDialogListener implements MenuActionListener {

    final GpsLocationListener listener;

    GpsSettingsDialogListener(GpsLocationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onQuitResult(boolean result, int id) {
        if (result) {
            listener.activity.getContext().startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
