package de.talnolor.maps.screen;

import de.talnolor.app.AppContext;
import de.talnolor.maps.MapItem;
import de.talnolor.maps.overlay.MapOverlay;
import de.talnolor.nav.Screen;

/**
 * A map that shows one map item and centres on it.
 */
public class MapItemScreen extends BasicMapScreen {
    public MapItemScreen(AppContext app, Screen caller, MapItem item) {
        super("mobilitymap", app, caller);
        selectOverlay(new MapOverlay().addItem(item));
    }
}
