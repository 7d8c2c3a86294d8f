/*
 * Closes the flyout on tap by setting the map screen's flyout to null, then tracks the close
 * event.
 */
package de.talnolor.maps.flyout;

import android.view.View;

import de.talnolor.tracking.Tracker;

class CloseClickListener implements View.OnClickListener {

    final JourneyFlyout flyout;

    CloseClickListener(JourneyFlyout flyout) {
        this.flyout = flyout;
    }

    @Override public void onClick(View v) {
        flyout.mapScreen.setFlyout((MapFlyout) null);
        Tracker.trackEvent("mapflyout-closed");
    }
}
