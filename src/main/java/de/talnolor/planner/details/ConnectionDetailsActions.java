/*
 * Adds an optional map button to the connection details screen and routes its clicks. The button
 * is attached at construction only when the setting allows it. A click on it reads the current
 * connection from the screen's details model and asks the planner controller to show that
 * connection on a map. Every other button falls through to the inherited handling.
 */
package de.talnolor.planner.details;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.app.AppSettings;
import de.talnolor.data.Connection;
import de.talnolor.nav.Screen;
import de.talnolor.nav.ScreenButton;
import de.talnolor.utils.ScreenEventListener;

class ConnectionDetailsActions extends ScreenEventListener {

    final ConnectionDetailsScreen screen;
    private final ScreenButton mapButton;

    ConnectionDetailsActions(ConnectionDetailsScreen screen, AppContext context, Screen navigator, Screen activity) {
        super(context, navigator, activity);

        this.screen = screen;

        // The button is built even when it is never added, so the identity check in onButtonClick
        // always has a valid reference to compare against.
        mapButton = new ScreenButton(screen.getContext().getString(R.string.haf_action_kids_mobility_map), ScreenButton.TYPE_DEFAULT, 1);
        mapButton.setIcon(R.drawable.haf_action_mobility_map);
        // The default is false, so a missing setting hides the map button.
        boolean showMap = AppSettings.getInstance().getBoolean("KIDSAPP_MAP_ENABLED", false);
        if (showMap) {
            screen.addButton(mapButton);
        }

    }

    @Override
    public void onButtonClick(ScreenButton button, Screen returnScreen) {
        if (button == mapButton) {
            Connection connection = screen.connectionViewModel.getDetailsModel().getConnections().getValue();
            // Before any connection has loaded, the click is ignored.
            if (connection != null) {
                screen.plannerController.showMap(screen, connection, screen.getTitle());
            }
        } else {
            super.onButtonClick(button, returnScreen);
        }
    }
}
