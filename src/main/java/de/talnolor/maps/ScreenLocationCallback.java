/*
 * Forwards each successful location fix to the map screen by asking it to update its current
 * location. Errors and cancellation are ignored.
 */
package de.talnolor.maps;

import de.talnolor.location.CurrentLocation;
import de.talnolor.location.LocationListener;
import de.talnolor.location.LocationUpdate;
import de.talnolor.maps.screen.BasicMapScreen;

/**
 * LocationListener for handling location events
 */
public class ScreenLocationCallback implements LocationListener {

    private final BasicMapScreen screen;

    public ScreenLocationCallback(BasicMapScreen mapScreen) {
        super();
        this.screen = mapScreen;
    }

    @Override
    public void onLocationError(LocationUpdate locationUpdate) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onLocationFound(CurrentLocation currentLocation) {
        // The CurrentLocation argument is not passed on to the screen.
        screen.updateCurrentLocation();
    }

}
