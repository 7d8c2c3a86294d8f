package de.talnolor.ui.takemethere.viewmodel;

import de.talnolor.app.AppContext;
import de.talnolor.data.takemethere.TakeMeThereItem;
import de.talnolor.nav.Screen;
import de.talnolor.ui.takemethere.screen.FavoriteLocationScreen;
import de.talnolor.ui.takemethere.view.TakeMeThereEditCallback;

/**
 * Launches the location screen to change the location of a favorite.
 */
public class FavoriteEditListener implements TakeMeThereEditCallback {
    private AppContext app;

    /**
     * Launches a FavoriteLocationScreen from AppContext
     *
     * @param app current AppContext
     */
    public FavoriteEditListener(AppContext app) {
        this.app = app;
    }

    @Override
    public void openLocationScreen(TakeMeThereItem item) {
        // The current screen is both the parent of the location screen and the screen it is shown
        // from.
        Screen currentScreen = this.app.getActivity().getTopScreen(true);
        // The item is handed over as is, so the location screen works on the same object.
        FavoriteLocationScreen screen = new FavoriteLocationScreen(this.app, currentScreen, item);
        this.app.getActivity().showScreenWithMode(screen, currentScreen, 7);
    }
}
