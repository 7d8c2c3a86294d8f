package de.talnolor.ui.planner.connectiondetails;

import de.talnolor.navigation.StopDialogCallback;

/** The user stopped the running guidance: the guidance along this connection starts. */
class StopNavigationCallback implements StopDialogCallback {

    final ConnectionDetailsFragment fragment;
    private final boolean animate;

    StopNavigationCallback(ConnectionDetailsFragment fragment, boolean animate) {
        this.fragment = fragment;
        this.animate = animate;
    }

    @Override
    public void onConfirm() {
        fragment.startNavigationNow(animate);
    }
}
