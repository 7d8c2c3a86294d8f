package de.talnolor.ui.planner.map;

import android.view.View;

import de.talnolor.maps.screen.MapScreen;

/** Texts for the stations that the map screen shows. */
public class StationTextProvider {

    final View mapView;
    final MapScreen screen;

    public StationTextProvider(View mapView, MapScreen screen) {
        this.mapView = mapView;
        this.screen = screen;
    }
}
