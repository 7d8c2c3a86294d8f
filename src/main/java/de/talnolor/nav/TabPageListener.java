package de.talnolor.nav;

import de.talnolor.app.AppContext;

/**
 * The pane beside a TabContainer's tabs; it is told which tab was chosen.
 */
public abstract class TabPageListener extends Screen implements ClosableScreen {

    public TabPageListener(AppContext appContext) {
        super(appContext);
    }

    public abstract void onPageChanged(int page);
}
