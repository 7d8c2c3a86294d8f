package de.talnolor.app;

import android.content.Context;

/**
 * The settings the app runs with: the configuration of the settings file, read through named
 * questions. Keys can be removed for the rest of the process.
 */
public class AppSettings extends AppConfig {

    private AppSettings(Context context) {
        super(load(context));
    }

    public static synchronized void init(Context context) {
        instance = new AppSettings(context);
    }

    public static AppSettings getInstance() {
        return (AppSettings) instance;
    }

    public void remove(String key) {
        values.remove(key);
    }
}
