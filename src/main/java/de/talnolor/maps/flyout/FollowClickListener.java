package de.talnolor.maps.flyout;

import android.view.View;

import de.talnolor.android.arriva.R;
import de.talnolor.tracking.Tracker;

class FollowClickListener implements View.OnClickListener {

    final JourneyFlyout flyout;

    FollowClickListener(JourneyFlyout flyout) {
        this.flyout = flyout;
    }

    @Override public void onClick(View v) {
        // When follow mode is enabled, a tap stops following (or, if none is followed, restarts it
        // with the zoom level); the button then shows the off state. When not enabled, following
        // starts without a zoom level and the button shows on.
        if (flyout.followMode.isEnabled()) {
            if (!flyout.followMode.isFollowing()){
                flyout.followMode.startFollowing(flyout.journey.getItem(), flyout.minZoomLevel);
                Tracker.trackEvent("mapflyout-followmode-enabled");
            }
            else {
                flyout.followMode.stopFollowing(flyout.journey.getItem());
                Tracker.trackEvent("mapflyout-followmode-disabled");
            }
            flyout.mapScreen.showMessage(R.string.haf_descr_map_pursuit_off);
            v.setSelected(false);
            v.setContentDescription(flyout.context.getResources().getString(R.string.haf_descr_map_pursuit_on));
        } else {
            flyout.followMode.startFollowing(flyout.journey.getItem());
            flyout.mapScreen.showMessage(R.string.haf_descr_map_pursuit_on);
            v.setSelected(true);
            v.setContentDescription(flyout.context.getResources().getString(R.string.haf_descr_map_pursuit_off));
            Tracker.trackEvent("mapflyout-followmode-enabled");
        }
    }
}
