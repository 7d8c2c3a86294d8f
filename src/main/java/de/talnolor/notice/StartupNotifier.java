package de.talnolor.notice;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import de.talnolor.app.StartupTasks;
import de.talnolor.app.TalnolorBaseApp;

/**
 * Tells the views that show notification states (e.g. the push badge of the menu) to update once
 * the start has run.
 */
public class StartupNotifier implements Runnable {

    private final TalnolorBaseApp app;

    private StartupNotifier(TalnolorBaseApp app) {
        this.app = app;
    }

    public static void register(TalnolorBaseApp app, StartupTasks startup) {
        startup.addTask(new StartupNotifier(app));
    }

    @Override
    public void run() {
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("de.talnolor.notification.NotificationAction.UPDATE_UI"));
    }
}
