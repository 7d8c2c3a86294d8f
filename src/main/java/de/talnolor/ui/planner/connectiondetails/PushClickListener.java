package de.talnolor.ui.planner.connectiondetails;

import android.view.View;

/** Quick action "alarm": the menu of alerts and reminders. */
class PushClickListener implements View.OnClickListener {

    final ConnectionDetailsFragment fragment;

    PushClickListener(ConnectionDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showPushMenu();
    }
}
