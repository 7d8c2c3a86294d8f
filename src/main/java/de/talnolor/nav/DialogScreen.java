package de.talnolor.nav;

import de.talnolor.app.AppContext;

/**
 * A screen shown as a dialog over the current screen; it is never put on a stack.
 */
public class DialogScreen extends Screen {

    public DialogScreen(AppContext appContext) {
        super(appContext);
        setShowsDialog(true);
    }
}
