package de.talnolor.main;

import de.talnolor.android.CrashReporter;
import de.talnolor.app.TalnolorBaseApp;

/**
 * Sets up what the activity needs before its first screen: crash reports for this app.
 */
public class AppInitializer {

    public static void initialize(TalnolorBaseApp app) {
        CrashReporter.setApplication(app.getApplication());
    }
}
