package de.talnolor.main;

import de.talnolor.app.TalnolorBaseApp;

/**
 * The app's main activity. At each start the alarms are checked with the server in the background
 * (NotificationCheckThread), and when the app is left the notifications are brought up to date
 * (NotificationRefreshRunnable); new messages found then become notifications.
 */
public class TalnolorApp extends TalnolorBaseApp {

    @Override
    public TalnolorBaseApp getActivity() {
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        new NotificationCheckThread(this).start();
    }

    @Override
    public void refreshViews() {
        new NotificationRefreshRunnable(this).run();
    }

    /** No settings menu chain is offered (nothing opens one). */
    @Override
    public MenuItem2 getAppSettings() {
        return null;
    }
}
