package de.talnolor.app;

import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

import java.io.IOException;

/**
 * Test helper: starts the stand-in servers of stubs/ on a free port of this machine and points every
 * setting that names the shipped port at it.
 */
public final class StandIns {

    private StandIns() {
    }

    public static StandInServer start() throws IOException {
        StandInServer server = new StandInServer(0);
        // the shipped settings again: an earlier test of this process may have pointed them elsewhere
        AppSettings.init(RuntimeEnvironment.getApplication());
        String shipped = "127.0.0.1:" + StandInServer.PORT;
        AppSettings settings = AppSettings.getInstance();
        for (String key : settings.values.stringPropertyNames()) {
            String value = settings.values.getProperty(key);
            if (value.contains(shipped)) {
                settings.values.setProperty(key, value.replace(shipped, "127.0.0.1:" + server.getPort()));
            }
        }
        return server;
    }
}
