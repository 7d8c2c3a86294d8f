/*
 * Request callback that shows a progress dialog while the connection alert is sent, then closes it
 * and either redraws the connection or reports the error.
 */
package de.talnolor.ui.planner.connectiondetails;

import android.app.ProgressDialog;
import de.talnolor.android.arriva.R;
import de.talnolor.data.PushSubscription;

/** Progress and result of sending the connection alert. */
class PushSendCallback implements de.talnolor.notification.refresh.RefreshCallback {

    final ConnectionDetailsFragment fragment;
    private final ProgressDialog dialog;
    private final PushSubscription subscription;

    PushSendCallback(ConnectionDetailsFragment fragment, ProgressDialog dialog, PushSubscription subscription) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.subscription = subscription;
    }

    @Override
    public void onStart() {
        // Dialog calls are posted to the UI thread, so this callback may be invoked from any
        // thread.
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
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
        // Called directly, not inside the posted Runnable, so the refresh is requested at once and
        // is not ordered after the dismiss.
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
        // Likewise the error is shown without waiting for the posted dismiss.
        fragment.showError(message);
    }
}
