/*
 * Holds the map view and MapScreen and reports view type 2 as an AlternativeJourneysAdapter, where
 * PlannerResultListener in the same package reports 1.
 */
package de.talnolor.ui.planner.map;

import android.view.View;

import de.talnolor.maps.screen.MapScreen;
import de.talnolor.planner.details.AlternativeJourneysAdapter;

/** Walking sections of a trip search on the map screen. */
public class WalkTextProvider implements AlternativeJourneysAdapter {

    final View mapView;
    final MapScreen screen;

    public WalkTextProvider(View mapView, MapScreen screen) {
        this.mapView = mapView;
        this.screen = screen;
    }

    @Override
    public int getViewType() {
        return 2;
    }
}
