package de.talnolor.ui.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import de.talnolor.android.arriva.R;

/**
 * Asks whether to log out. No account service is part of this build, so there is no session to
 * end and the answer changes nothing.
 */
public class LogoutDialog {

    private final AlertDialog.Builder builder;

    public LogoutDialog(Context context) {
        builder = new AlertDialog.Builder(context).setTitle(R.string.haf_nav_title_logout)
                .setPositiveButton(R.string.haf_yes, null).setNegativeButton(R.string.haf_no, null);
    }

    public void show() {
        builder.show();
    }
}
