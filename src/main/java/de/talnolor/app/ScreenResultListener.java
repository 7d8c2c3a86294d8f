package de.talnolor.app;

import de.talnolor.main.MenuActionListener;
import de.talnolor.main.MenuItem2;

/**
 * Forwards the quit result to the screen's listener and opens the next menu item.
 */
class ScreenResultListener implements MenuActionListener {

    final ActivityHost activity;
    final MenuItem2 screen;

    ScreenResultListener(ActivityHost activity, MenuItem2 screen) {
        this.activity = activity;
        this.screen = screen;
    }

    @Override
    public void onQuitResult(boolean quitApp, int layout) {
        screen.getListener().onQuitResult(quitApp, layout);
        activity.openMenuItem(screen.getNext());
    }
}
