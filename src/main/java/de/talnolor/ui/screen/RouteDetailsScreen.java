package de.talnolor.ui.screen;

import de.talnolor.app.AppContext;
import de.talnolor.data.Journey2;
import de.talnolor.data.RouteEntry;
import de.talnolor.nav.Screen;

import java.util.ArrayList;
import java.util.List;

/**
 * The route of a journey seen on the live map: its first stop, the stops before and after its position and its last
 * stop; the stop nearest to the user is shown in bold.
 */
public class RouteDetailsScreen extends JourneyDetailsScreen {

    public RouteDetailsScreen(AppContext appContext, Screen parent, Journey2 journey, Object extra) {
        super(appContext, parent, journey.getDirection() == null ? journey.getName() : journey.getName() + " → " + journey.getDirection(),
                routeStops(journey), journey.getNearbyStop());
    }

    static List<RouteEntry> routeStops(Journey2 journey) {
        List<RouteEntry> stops = new ArrayList<>();
        for (RouteEntry stop : new RouteEntry[]{journey.getDeparture(), journey.getPrevStop(), journey.getNextStop(), journey.getArrival()}) {
            if (stop != null && !stops.contains(stop)) stops.add(stop);
        }
        return stops;
    }
}
