package de.talnolor.ui.planner.connectiondetails;

import android.support.v4.view.ViewPager;

/** Paging the head shows the connection of the new page; pages run backwards in right-to-left layouts, and an "earlier" page may come first and a "later" page
 * last: paging to one of those searches their connections. */
class HeadPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final ConnectionDetailsFragment fragment;

    HeadPageChangeListener(ConnectionDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        int count = fragment.connectionSet.getCount();
        int index = position;
        if (fragment.connectionSet.hasEarlier() && de.talnolor.app.AppSettings.getInstance().hasEarlierConnectionsPage()) {
            index -= 1;
        }
        if (fragment.rightToLeft && index >= 0 && index < count) index = count - 1 - index;
        if ((index == -1 || index == count) && fragment.searchSession != null) {
            // the "earlier" / "later" page: its connections are searched, paging waits for them
            fragment.headPager.setPagingEnabled(false);
            if (index == -1) {
                fragment.searchSession.scrollBackward();
            } else {
                fragment.searchSession.scrollForward();
            }
        } else if (index >= 0 && index < count && fragment.connectionSet.getConnection(index) != fragment.connection) {
            fragment.setConnection(fragment.connectionSet.getConnection(index));
        }
    }
}
