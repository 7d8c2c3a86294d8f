package de.talnolor.guidance;

import de.talnolor.data.Connection;
import de.talnolor.data.ConSection;
import de.talnolor.data.FootWalk;
import de.talnolor.data.Journey;

/**
 * Tells whether the navigation can guide along a connection: it follows journeys and foot or
 * individual-transport sections only.
 */
public class GuidanceChecker {

    private static final GuidanceChecker INSTANCE = new GuidanceChecker();

    public static GuidanceChecker getInstance() {
        return INSTANCE;
    }

    public boolean isSupported(Connection connection) {
        if (connection == null || connection.getSectionCount() == 0) {
            return false;
        }
        for (int i = 0; i < connection.getSectionCount(); i++) {
            ConSection section = connection.getSection(i);
            if (!(section instanceof Journey) && !(section instanceof FootWalk)) {
                return false;
            }
        }
        return true;
    }
}
