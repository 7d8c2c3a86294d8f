package de.talnolor.ui;

import de.talnolor.maps.screen.BasicMapScreen;

/**
 * A screen that shows its own item on a map screen it is linked to.
 */
public interface MapCallback {

    /** Puts the screen's item on the map again; true when there was something to show. */
    boolean refreshMapItem(BasicMapScreen mapScreen);

    /** The map screen goes away; the screen's item is taken off it. */
    void onMapScreenRemoved(BasicMapScreen mapScreen);
}
