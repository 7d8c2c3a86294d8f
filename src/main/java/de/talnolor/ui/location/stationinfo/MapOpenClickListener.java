/*
 * Opens a full map screen for one location, with that location's overlay selected, when the
 * preview map is tapped.
 */
package de.talnolor.ui.location.stationinfo;

import android.view.View;

import de.talnolor.app.AppContext;
import de.talnolor.data.Location;
import de.talnolor.maps.overlay.MapOverlay;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.nav.Screen;

import java.lang.ref.WeakReference;

class MapOpenClickListener implements View.OnClickListener {
    private final AppContext context;
    /**
     * Holds the target weakly so this listener does not keep that screen reachable; once it is
     * collected, the map opens with a null parent.
     */
    private final WeakReference<Screen> targetRef;
    private final Location loc;

    MapOpenClickListener(AppContext context, Screen target, Location location) {
        this.context = context;
        this.targetRef = new WeakReference<>(target);
        this.loc = location;
    }

    @Override
    public void onClick(View v) {
        Screen target = this.targetRef != null ? this.targetRef.get() : null;
        BasicMapScreen screen = new BasicMapScreen("mobilitymap", context, target);
        // The overlay is created and selected before the screen is shown, so the map opens with
        // the location already highlighted.
        MapOverlay overlay = screen.createOverlay(this.loc);
        screen.selectOverlay(overlay);
        this.context.getActivity().showScreenWithMode(screen, target, 7);
    }
}
