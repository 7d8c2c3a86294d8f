package de.talnolor.ui.screen;

import de.talnolor.app.AppContext;
import de.talnolor.data.Journey2;
import de.talnolor.nav.Screen;

/**
 * The route of a journey seen on the live map: all its stops; the stop nearest to the user is shown in bold.
 */
public class RouteDetailsScreen extends JourneyDetailsScreen {

    public RouteDetailsScreen(AppContext appContext, Screen parent, Journey2 journey, Object extra) {
        super(appContext, parent, journey.getDirection() == null ? journey.getName() : journey.getName() + " → " + journey.getDirection(),
                journey.getStops(), journey.getNearbyStop());
    }
}
