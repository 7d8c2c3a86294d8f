package de.talnolor.app.lookup;

import java.util.HashMap;
import java.util.Map;

/**
 * Display names by lookup key (e.g. the stop names of a push subscription), kept for the process.
 */
public class NameLookup {

    private static final NameLookup instance = new NameLookup();

    private final Map<String, String> names = new HashMap<>();

    public static NameLookup getInstance() {
        return instance;
    }

    public Map<String, String> getNames() {
        return names;
    }
}
