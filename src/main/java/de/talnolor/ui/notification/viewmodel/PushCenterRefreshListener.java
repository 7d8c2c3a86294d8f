/*
 * Connects the swipe-to-refresh gesture to the push center, so pulling the list down calls its
 * refresh method directly.
 */
package de.talnolor.ui.notification.viewmodel;

import android.support.v4.widget.SwipeRefreshLayout;

class PushCenterRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final PushCenterMain pushCenter;

    PushCenterRefreshListener(PushCenterMain pushCenter) {
        this.pushCenter = pushCenter;
    }

    // Refresh action for pull to refresh
    @Override
    public void onRefresh() {
        this.pushCenter.refresh();
    }
}
