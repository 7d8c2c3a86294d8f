package de.talnolor.ui.dialog;

import android.support.v7.app.AlertDialog;

/**
 * Builds dialogs in the app's style: the title above the content.
 */
public class DialogStyler {

    public static AlertDialog style(AlertDialog.Builder builder, String title) {
        return builder.setTitle(title).create();
    }

    public static AlertDialog style(AlertDialog.Builder builder, int titleRes) {
        return builder.setTitle(titleRes).create();
    }
}
