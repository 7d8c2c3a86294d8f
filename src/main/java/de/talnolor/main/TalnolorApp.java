package de.talnolor.main;

import de.talnolor.app.TalnolorBaseApp;

/**
 * The app's main activity.
 */
public class TalnolorApp extends TalnolorBaseApp {

    @Override
    public TalnolorBaseApp getActivity() {
        return this;
    }

    @Override
    public void refreshViews() {
    }

    @Override
    public MenuItem2 getAppSettings() {
        return null;
    }
}
