/*
 * Opens the favourite place editor on a freshly made, empty TakeMeThereItem, so the editor starts
 * from no existing place.
 */
package de.talnolor.ui.takemethere.edit;

import de.talnolor.app.AppContext;
import de.talnolor.data.takemethere.TakeMeThereItem;
import de.talnolor.nav.Screen;
import de.talnolor.ui.takemethere.screen.FavoriteLocationScreen;

/**
 * The editor for a new favourite place.
 */
public class EditTakeMeThereScreen extends FavoriteLocationScreen {

    public EditTakeMeThereScreen(AppContext appContext, Screen parent) {
        super(appContext, parent, new TakeMeThereItem());
    }
}
