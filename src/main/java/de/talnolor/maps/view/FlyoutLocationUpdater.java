/*
 * Runnable that pushes the header's target location and then the current location into its
 * location view; neither value is checked for null here.
 */
package de.talnolor.maps.view;

class FlyoutLocationUpdater implements Runnable {
    FlyoutLocationUpdater(final LocationFlyoutHeaderView headerView) {
        this.headerView = headerView;
    }

    final LocationFlyoutHeaderView headerView;

    @Override
    public void run() {
        headerView.locationView.setLocation(headerView.location);
        headerView.locationView.setCurrentLocation(headerView.currentLocation);
    }
}
