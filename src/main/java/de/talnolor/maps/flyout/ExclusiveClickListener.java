/*
 * Toggles the map overlay's exclusive mode on tap. It reads the current flag from the map screen's
 * overlay, writes the negated value back and announces the new state. It marks the view selected
 * when exclusive and sets its content description to the opposite state's string before tracking
 * the change. JourneyFlyout.setActive resets the flag to false.
 */
package de.talnolor.maps.flyout;

import android.view.View;

import de.talnolor.android.arriva.R;
import de.talnolor.tracking.Tracker;

class ExclusiveClickListener implements View.OnClickListener {

    final JourneyFlyout flyout;

    ExclusiveClickListener(JourneyFlyout flyout) {
        this.flyout = flyout;
    }

    @Override public void onClick(View v) {
        boolean exclusive = !flyout.mapScreen.getOverlay().isExclusive();
        flyout.mapScreen.getOverlay().setExclusive(exclusive);
        flyout.mapScreen.showMessage(exclusive ? R.string.haf_descr_map_selected_exclusive_on : R.string.haf_descr_map_selected_exclusive_off);
        v.setSelected(exclusive);
        v.setContentDescription(exclusive ? flyout.context.getResources().getString(R.string.haf_descr_map_selected_exclusive_off) : flyout.context.getResources().getString(R.string.haf_descr_map_selected_exclusive_on));
        if (exclusive) {
            Tracker.trackEvent("mapflyout-focus-liveroute-enabled");
        } else {
            Tracker.trackEvent("mapflyout-focus-liveroute-disabled");
        }
    }
}
