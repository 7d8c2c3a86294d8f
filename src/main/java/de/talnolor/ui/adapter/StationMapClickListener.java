/*
 * Opens a map framed on the geo points that the list owner supplies for the clicked position.
 */
package de.talnolor.ui.adapter;

import android.view.View;

import de.talnolor.data.GeoPoint;
import de.talnolor.nav.Screen;
import de.talnolor.maps.options.MapPolylineOptions;
import de.talnolor.maps.screen.BasicMapScreen;

class StationMapClickListener implements View.OnClickListener {
    final ListOwner owner;
    /**
     * The position is fixed when the listener is created, so each row needs its own instance.
     */
    private int position;

    StationMapClickListener(ListOwner owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        GeoPoint[] geoPts = this.owner.getMapPoints(this.position);
        // A null point array means no map is shown.
        if (geoPts != null) {
            // When the testOverride flag is set, the bounds go to the navigation's existing map
            // screen; otherwise a new BasicMapScreen based on the current screen is created and
            // shown.
            if (de.talnolor.utils.AndroidUtils.testOverride) {
                this.owner.app.getNavigation().getMapScreen().showBounds(new MapPolylineOptions().animated(false).points(geoPts));
                return;
            }
            Screen navScreen = this.owner.app.getNavigation().getCurrentScreen(true);
            BasicMapScreen mapScreen = new BasicMapScreen(this.owner.app, navScreen);
            mapScreen.setMapTarget(this.owner.mapTarget);
            mapScreen.showBounds(new MapPolylineOptions().animated(false).points(geoPts));
            this.owner.app.getNavigation().showScreen(mapScreen, navScreen, 7);
        }
    }
}
