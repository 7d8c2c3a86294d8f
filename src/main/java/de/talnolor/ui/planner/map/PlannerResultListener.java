package de.talnolor.ui.planner.map;

import android.view.View;

import de.talnolor.maps.screen.MapScreen;
import de.talnolor.planner.details.AlternativeJourneysAdapter;

/** Shows the connections of a trip search on the map screen. */
public class PlannerResultListener implements AlternativeJourneysAdapter {

    final View mapView;
    final MapScreen screen;

    public PlannerResultListener(View mapView, MapScreen screen) {
        this.mapView = mapView;
        this.screen = screen;
    }

    @Override
    public int getViewType() {
        return 1;
    }
}
