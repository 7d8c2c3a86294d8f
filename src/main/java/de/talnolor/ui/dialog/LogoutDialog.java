/*
 * Asks whether to log out. The yes button starts the logout on a new thread, then goes back to the
 * main thread to refresh the current screen if it is a LoginScreen. The no button has no listener,
 * so it only closes the dialog.
 */
package de.talnolor.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import de.talnolor.android.arriva.R;
import de.talnolor.app.TalnolorBaseApp;
import de.talnolor.cloud.LoginClient;
import de.talnolor.ui.login.LoginScreen;
import de.talnolor.utils.AndroidUtils;

/**
 * Asks whether to log out; yes ends the login at the cloud server and here, and an account screen
 * in view shows the form again.
 */
public class LogoutDialog implements DialogInterface.OnClickListener {

    private final Context context;
    /**
     * Built once in the constructor; each show() creates and shows a new dialog from it.
     */
    private final AlertDialog.Builder builder;

    public LogoutDialog(Context context) {
        this.context = context;
        builder = new AlertDialog.Builder(context).setTitle(R.string.haf_nav_title_logout)
                .setPositiveButton(R.string.haf_yes, this).setNegativeButton(R.string.haf_no, null);
    }

    public void show() {
        builder.show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // LoginClient.logout() runs on a new thread so the click returns at once. Only the refresh
        // is posted back, because views may be changed only on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                LoginClient.logout();
                AndroidUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // update() is called only if the context is the app and, once the logout
                        // has returned, its current screen is a LoginScreen; any other screen is
                        // left as it is.
                        if (context instanceof TalnolorBaseApp && ((TalnolorBaseApp) context).getCurrentScreen() instanceof LoginScreen) {
                            ((LoginScreen) ((TalnolorBaseApp) context).getCurrentScreen()).update();
                        }
                    }
                });
            }
        }).start();
    }
}
