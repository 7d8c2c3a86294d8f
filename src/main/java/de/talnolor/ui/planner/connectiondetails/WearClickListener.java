package de.talnolor.ui.planner.connectiondetails;

import android.view.View;
import de.talnolor.wear.WearDataSender;

/** Quick action "watch": sends the connection to the paired watch. */
class WearClickListener implements View.OnClickListener {

    final ConnectionDetailsFragment fragment;

    WearClickListener(ConnectionDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        WearDataSender.getInstance().sendDashboardConnection(fragment.connection, null);
    }
}
