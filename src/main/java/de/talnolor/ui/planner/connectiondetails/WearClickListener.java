/*
 * Sends the shown connection to the watch through WearDataSender and reports the outcome as a
 * message; the same object serves as click listener and as the sender's result callback.
 */
package de.talnolor.ui.planner.connectiondetails;

import android.view.View;

import com.google.android.gms.common.api.Result;

import de.talnolor.android.arriva.R;
import de.talnolor.wear.WearDataSender;
import de.talnolor.wear.WearResultCallback;

/** Quick action "watch": sends the connection to the paired watch and tells whether it arrived. */
class WearClickListener implements View.OnClickListener, WearResultCallback {

    final ConnectionDetailsFragment fragment;

    WearClickListener(ConnectionDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        WearDataSender.getInstance().sendDashboardConnection(fragment.connection, this);
    }

    @Override
    public void onResult(Result result) {
        // Any delivered result counts as success; the Result itself is not inspected.
        show(R.string.haf_details_send_to_wear_confirm);
    }

    @Override
    public void onUnavailable() {
        show(R.string.haf_error_connection_not_sent_to_wear);
    }

    @Override
    public void onError(String message) {
        // The error message is dropped; unavailability and errors show the same failure text.
        show(R.string.haf_error_connection_not_sent_to_wear);
    }

    private void show(int text) {
        // The id becomes text through the app context before it reaches showMessage.
        fragment.appContext.getActivity().showMessage(fragment.appContext.getContext().getString(text), false);
    }
}
