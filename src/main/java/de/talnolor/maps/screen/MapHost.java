package de.talnolor.maps.screen;

import de.talnolor.maps.model.MapSettings;
import de.talnolor.maps.view.MapControls;

/**
 * A map that offers its configuration and its controls' state to the map controls.
 */
public interface MapHost {
    MapSettings getSettings();

    MapControls getControls();
}
