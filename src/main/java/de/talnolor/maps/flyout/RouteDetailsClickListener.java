/*
 * Opens a route details screen for the flyout's journey item and tracks the tap. The current top
 * screen becomes the previous screen, except under AndroidUtils.testOverride. There it is null and
 * the screen is shown on the livemap stack with request code 7, or 9 when that stack's top is
 * already a route details screen. Otherwise showScreenWithMode is used with code 7.
 */
package de.talnolor.maps.flyout;

import android.view.View;

import de.talnolor.nav.Screen;
import de.talnolor.tracking.Tracker;
import de.talnolor.ui.screen.RouteDetailsScreen;
import de.talnolor.utils.AndroidUtils;

class RouteDetailsClickListener implements View.OnClickListener {

    final JourneyFlyout flyout;

    RouteDetailsClickListener(JourneyFlyout flyout) {
        this.flyout = flyout;
    }

    @Override public void onClick(View v) {
        Screen last = AndroidUtils.testOverride ? null : flyout.appContext.getActivity().getTopScreen(false);
        RouteDetailsScreen screen = new RouteDetailsScreen(flyout.appContext, last, flyout.journey.getItem(), null);
        if (AndroidUtils.testOverride) {
            int requestCode = 7;
            Screen toCheck = flyout.appContext.getActivity().getTopScreenOfStack("livemap");
            if (toCheck instanceof RouteDetailsScreen) requestCode = 9;
            flyout.appContext.getActivity().showScreen(screen, last, "livemap", requestCode, true);
        } else {
            flyout.appContext.getActivity().showScreenWithMode(screen, last, 7);
        }

        Tracker.trackEvent("mapflyout-routedetails-pressed");
    }
}
