package de.talnolor.main;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import de.talnolor.android.JNICallback;
import de.talnolor.app.TalnolorBaseApp;

/**
 * The app's main activity. At each start the alarms are checked with the server in the background
 * (NotificationCheckThread), and when the app is left the notifications are brought up to date
 * (NotificationRefreshRunnable); new messages found then become notifications. Its options menu
 * holds the shown screen's buttons and the app's own entries (settings, info, tutorial, news,
 * quit…), which NavigationMenu adds and answers.
 */
public class TalnolorApp extends TalnolorBaseApp {

    private NavigationMenu navigationMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the native library's message boxes show over this activity
        JNICallback.setAppContext(this);
    }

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

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (getCurrentScreen() != null) {
            getNavigationMenu().populateMenu(getCurrentScreen());
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return getNavigationMenu().onMenuItemSelected(item) || super.onOptionsItemSelected(item);
    }

    private NavigationMenu getNavigationMenu() {
        if (navigationMenu == null) {
            navigationMenu = new NavigationMenu(this);
        }
        return navigationMenu;
    }
}
