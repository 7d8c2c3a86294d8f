package de.talnolor.planner.takemethere;

import android.support.annotation.Nullable;

import de.talnolor.app.AppContext;
import de.talnolor.data.takemethere.TakeMeThereItem;
import de.talnolor.nav.Screen;
import de.talnolor.ui.takemethere.screen.KidsFavoriteLocationScreen;

/**
 * Opens the kids' editor of a take-me-there place from a dial slot.
 */
public class TakeMeThereController {

    private final AppContext app;

    public TakeMeThereController(AppContext app) {
        this.app = app;
    }

    /**
     * Edits the place; an empty slot (null) has nothing to edit.
     */
    public void edit(@Nullable TakeMeThereItem item, Screen caller) {
        if (item != null) {
            app.getActivity().showScreenWithMode(new KidsFavoriteLocationScreen(app, caller, item), caller, 7);
        }
    }
}
