package de.talnolor.app;

import standin.StandInServer;

import java.io.IOException;

/**
 * Test helper: starts the stand-in servers of stubs/ on a free port of this machine and points every
 * setting that names a port of this machine (the shipped 8080, or an earlier test's) at it.
 */
public final class StandIns {

    private StandIns() {
    }

    public static StandInServer start() throws IOException {
        StandInServer server = new StandInServer(0);
        // The settings live as long as the process: an earlier test may have pointed them at its own port.
        AppSettings settings = AppSettings.getInstance();
        for (String key : settings.values.stringPropertyNames()) {
            String value = settings.values.getProperty(key);
            settings.values.setProperty(key, value.replaceAll("127\\.0\\.0\\.1:\\d+", "127.0.0.1:" + server.getPort()));
        }
        return server;
    }
}
