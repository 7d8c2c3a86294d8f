package de.talnolor.ui.stationtable.request;

import de.talnolor.app.AppContext;
import de.talnolor.data.DateTime;
import de.talnolor.data.Location;
import de.talnolor.data.request.stationtable.JourneyRequest;
import de.talnolor.nav.Screen;
import de.talnolor.ui.stationtable.view.StationTableResultView;

/**
 * Builds the result screen of a station board request; null when the configuration allows no such board.
 */
public final class StationTableScreenFactory {

    private StationTableScreenFactory() {
    }

    public static StationTableResultView createScreen(AppContext context, Screen parent, JourneyRequest request) {
        try {
            StationTableResultView screen = new StationTableResultView(context, parent, null, request);
            screen.markEmbedded();
            return screen;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** The departures of a location from the given time. */
    public static Screen create(AppContext context, Screen parent, Location location, DateTime time) {
        return createScreen(context, parent, new JourneyRequest(location, time, true));
    }
}
