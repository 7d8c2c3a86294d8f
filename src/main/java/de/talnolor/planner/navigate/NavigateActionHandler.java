package de.talnolor.planner.navigate;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.app.AppSettings;
import de.talnolor.data.Connection;
import de.talnolor.nav.Screen;
import de.talnolor.nav.ScreenButton;
import de.talnolor.utils.ScreenEventListener;

class NavigateActionHandler extends ScreenEventListener {
    final NavigateScreen screen;
    private final ScreenButton mapButton;

    NavigateActionHandler(NavigateScreen screen, AppContext appContext, Screen returnScreen,
                                 Screen currentScreen) {
        super(appContext, returnScreen, currentScreen);
        this.screen = screen;
        // The button is always built, so the identity check in onButtonClick stays valid; with the
        // setting off it is never added and so never clicked.
        mapButton = new ScreenButton(screen.getContext().getString(R.string.haf_action_kids_mobility_map),
                ScreenButton.TYPE_ACTION, 1);
        if (AppSettings.getInstance().getBoolean("KIDSAPP_MAP_ENABLED", false)) {
            mapButton.setIcon(R.drawable.haf_action_mobility_map);
            screen.addButton(mapButton);
        }
    }

    @Override
    public void onButtonClick(ScreenButton button, Screen currentScreen) {
        if (button == mapButton) {
            // A click while the navigate model holds no connection does nothing.
            Connection connection = screen.planner.getNavigateModel().getConnection().getValue();
            if (connection != null) {
                screen.controller.showMap(screen, connection, screen.getTitle());
            }
        }
        else super.onButtonClick(button, currentScreen);
    }
}
