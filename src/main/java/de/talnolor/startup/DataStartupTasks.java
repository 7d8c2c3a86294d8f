package de.talnolor.startup;

import de.talnolor.app.StartupTasks;
import de.talnolor.app.TalnolorBaseApp;

/**
 * The data part of the start. This build loads its data when the screens ask for it, so it adds
 * no task.
 */
public class DataStartupTasks {

    public static void register(TalnolorBaseApp app, StartupTasks startup, boolean firstStart) {
    }
}
