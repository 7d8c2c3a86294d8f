package de.talnolor.app;

import android.support.v7.app.AlertDialog;

import de.talnolor.android.arriva.R;
import de.talnolor.main.MenuItem2;

/**
 * The activity as its start-up and menu-chain helpers see it.
 */
class ActivityHost {

    final TalnolorBaseApp app;

    ActivityHost(TalnolorBaseApp app) {
        this.app = app;
    }

    /**
     * Shows a menu item of a chain as a dialog; going on opens the next item. The end of the chain
     * (null) shows nothing.
     */
    void openMenuItem(MenuItem2 item) {
        if (item != null) {
            new AlertDialog.Builder(app).setTitle(item.getLabel()).setMessage(item.getDescription())
                    .setPositiveButton(R.string.haf_ok, new ContinueDialogClickListener(this, item)).show();
        }
    }
}
