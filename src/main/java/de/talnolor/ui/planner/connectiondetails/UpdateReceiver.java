package de.talnolor.ui.planner.connectiondetails;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** An alarm of this connection changed: its state is shown again. */
class UpdateReceiver extends BroadcastReceiver {

    final ConnectionDetailsFragment fragment;

    UpdateReceiver(ConnectionDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.refreshConnection();
    }
}
