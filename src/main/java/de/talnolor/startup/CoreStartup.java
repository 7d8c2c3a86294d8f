package de.talnolor.startup;

import de.talnolor.app.StartupTasks;
import de.talnolor.app.TalnolorBaseApp;

/**
 * The core part of the start. This build has no core data to prepare, so it adds no task.
 */
public class CoreStartup {

    public static void register(TalnolorBaseApp app, StartupTasks startup, boolean firstStart) {
    }
}
