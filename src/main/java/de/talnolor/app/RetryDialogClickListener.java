/*
 * Dialog button handler that calls finishApp on the host's app for whichever button is pressed.
 */
package de.talnolor.app;

import android.content.DialogInterface;

class RetryDialogClickListener implements DialogInterface.OnClickListener {

    final ActivityHost activity;

    RetryDialogClickListener(ActivityHost activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.app.finishApp();
    }
}
