package de.talnolor.main;

import de.talnolor.app.TalnolorBaseApp;

/**
 * The app's main activity. Each time it comes to the front it checks the active push
 * subscriptions; when it leaves, it brings the notifications up to date.
 */
public class TalnolorApp extends TalnolorBaseApp {

    @Override
    public TalnolorBaseApp getActivity() {
        return this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        new NotificationCheckThread(this).start();
    }

    @Override
    public void refreshViews() {
        new Thread(new NotificationRefreshRunnable(this)).start();
    }

    @Override
    public MenuItem2 getAppSettings() {
        return null;
    }
}
