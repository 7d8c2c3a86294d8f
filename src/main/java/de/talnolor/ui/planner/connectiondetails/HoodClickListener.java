/*
 * Forwards each click to the fragment's openConnectionNotifications; the clicked view itself is
 * not used.
 */
package de.talnolor.ui.planner.connectiondetails;

import android.view.View;

/** The "neighbourhood" button: the notifications about the connection. */
class HoodClickListener implements View.OnClickListener {

    final ConnectionDetailsFragment fragment;

    HoodClickListener(ConnectionDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openConnectionNotifications();
    }
}
