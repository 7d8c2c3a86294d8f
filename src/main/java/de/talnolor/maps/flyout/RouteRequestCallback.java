/*
 * Receives the result of the route request started by JourneyFlyout.toggleHighlight. Both outcomes
 * clear routeLoading. A received route becomes the flyout's liveRoute overlay only while loading
 * is still flagged and highlighting is still on, so a load that finishes after switching off is
 * dropped.
 */
package de.talnolor.maps.flyout;

import de.talnolor.data.RequestRepository;
import de.talnolor.data.callback.RequestCallback;
import de.talnolor.data.request.RequestError;

class RouteRequestCallback implements RequestCallback {

    final JourneyFlyout flyout;

    RouteRequestCallback(JourneyFlyout flyout) {
        this.flyout = flyout;
    }

    @Override public void onRequestFailed(RequestError error) {
        flyout.routeLoading = false;
    }

    @Override public void onRouteReceived(RequestRepository source) {
        if (flyout.routeLoading && flyout.highlighted) {
            flyout.liveRoute = flyout.mapScreen.createRouteOverlay(source, true);
        }
        flyout.routeLoading = false;
    }
}
