/*
 * When run, opens on the activity host the MenuItem2 that was fixed at construction.
 */
package de.talnolor.app;

import de.talnolor.main.MenuItem2;

/**
 * Shows a MainMenu Item.
 */
/*package*/ class ShowScreenRunnable implements Runnable {

    final ActivityHost activity;
    final MenuItem2 screen;

    ShowScreenRunnable(ActivityHost activity, MenuItem2 screen) {
        this.activity = activity;
        this.screen = screen;
    }

    @Override
    public void run() {
        activity.openMenuItem(screen);
    }
}
