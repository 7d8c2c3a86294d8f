/*
 * When the floating button is clicked, starts navigation for the currently loaded connection; with
 * no connection loaded, the click does nothing.
 */
package de.talnolor.planner.details;

import android.view.View;

class NavigationClickListener implements View.OnClickListener {

    final ConnectionDetailsScreen screen;

    NavigationClickListener(ConnectionDetailsScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        if (screen.connectionViewModel.getDetailsModel().getConnections().getValue() != null) {
            screen.plannerController.showNavigate(screen, screen.connectionViewModel.getDetailsModel().getConnections().getValue());
        }
    }

}
