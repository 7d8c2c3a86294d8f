/*
 * Dialog button handler: whichever button is pressed, it opens the menu item that follows the
 * given screen, taken from screen.getNext(), on the activity host.
 */
package de.talnolor.app;

import android.content.DialogInterface;

import de.talnolor.main.MenuItem2;

class ContinueDialogClickListener implements DialogInterface.OnClickListener {

    final ActivityHost activity;
    final MenuItem2 screen;

    ContinueDialogClickListener(ActivityHost activity, MenuItem2 screen) {
        this.activity = activity;
        this.screen = screen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.openMenuItem(screen.getNext());
    }
}
