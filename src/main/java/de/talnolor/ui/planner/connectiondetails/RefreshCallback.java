/*
 * Request callback that shows a loading text in the given progress dialog during a request on the
 * alert, then dismisses it and refreshes the connection or shows the error.
 */
package de.talnolor.ui.planner.connectiondetails;

import android.app.ProgressDialog;
import de.talnolor.android.arriva.R;

/** Progress and result of a request on the connection alert. */
class RefreshCallback implements de.talnolor.notification.refresh.RefreshCallback {

    final ConnectionDetailsFragment fragment;
    private final ProgressDialog dialog;

    RefreshCallback(ConnectionDetailsFragment fragment, ProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onStart() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The text is set before show(), so the dialog opens with the loading message.
                dialog.setMessage(fragment.getContext().getString(R.string.haf_push_load_connection));
                dialog.show();
            }
        });
    }

    @Override
    public void onFinished() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        });
        // Runs on the caller's thread, outside the posted Runnable, so it is not ordered after the
        // dismiss.
        fragment.refreshConnection();
    }

    @Override
    public void onError(final String message) {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        });
        fragment.showError(message);
    }
}
