package de.talnolor.app;

import android.content.Intent;

import de.talnolor.main.MenuActionListener;
import de.talnolor.main.MenuItem2;

/**
 * Starts the updater if the app may quit, otherwise finishes in offline mode
 * or opens the next menu item.
 */
class UpdaterStartListener implements MenuActionListener {

    final ActivityHost activity;
    final MenuItem2 screen;

    UpdaterStartListener(ActivityHost activity, MenuItem2 screen) {
        this.activity = activity;
        this.screen = screen;
    }

    @Override
    public void onQuitResult(boolean canQuitApp, int code) {
        if (canQuitApp) {
            Intent intent = new Intent();
            intent.setClassName(activity.app.getPackageName(), "de.talnolor.updater.MainActivity");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.app.startActivity(intent);
            activity.app.finish();
        } else if (AppSettings.getInstance().getConnectionMode() == ConnectionMode.OFFLINE) {
            // quit anyway in offline mode
            activity.app.finish();
        } else {
            activity.openMenuItem(screen.getNext());
        }
    }
}
