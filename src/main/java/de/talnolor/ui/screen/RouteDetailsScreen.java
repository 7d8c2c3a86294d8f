package de.talnolor.ui.screen;

import de.talnolor.app.AppContext;
import de.talnolor.data.Journey;
import de.talnolor.data.RouteEntry;
import de.talnolor.nav.Screen;

/**
 * The stops of a journey opened from the map; the same as {@link JourneyDetailsScreen}.
 */
public class RouteDetailsScreen extends JourneyDetailsScreen {

    public RouteDetailsScreen(AppContext appContext, Screen parent, Journey journey, RouteEntry selectedStop) {
        super(appContext, parent, journey, selectedStop);
    }
}
