/*
 * Shows an error on the UI thread as a modal alert with the given title and message, and logs both
 * at error level. Its OK button gets a DialogAckListener, which signals the shared lock object on
 * click.
 */
package de.talnolor.android;

import android.app.AlertDialog;
import android.util.Log;

/**
 * Helper-runnable showing an error message on the UI thread.
 */
final class ErrorDialogRunnable
implements Runnable
{
    final String title;
    final String message;
    /**
     * Monitor shared with DialogAckListener; threads waiting on it are notified when the user
     * clicks OK.
     */
    final Object lock;

    ErrorDialogRunnable(String titleArg, String messageArg, Object aLock)
    {
        title = titleArg;
        message = messageArg;
        lock = aLock;
    }

    @Override
    public void run()
    {
        // With setCancelable(false), back presses and outside touches do not close the alert, so
        // the user acknowledges it through the button whose listener notifies the lock.
        AlertDialog alert = new AlertDialog.Builder(JNICallback.appContext)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setNeutralButton(JNICallback.appContext.getString(de.talnolor.common.R.string.haf_ok),
                        new DialogAckListener(this))
                .create();
        Log.e(title, message);
        alert.show();
    }
}
