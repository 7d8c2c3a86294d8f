/*
 * Applies the fragment's loading state to its views on the UI thread. While noData holds, it shows
 * the loading view, hides the list and empty text (and the filter and divider when embedded or
 * loaded by a host) and stops swipe refresh. Otherwise it hides the loading view, re-attaches the
 * headline and lets updateEmptyState pick the list or the empty text. In both cases it then
 * updates the offline search button, offline hint and P2W buttons.
 */
package de.talnolor.ui.stationtable.view;

import android.view.View;

import de.talnolor.app.AppSettings;
import de.talnolor.utils.ViewUtils;

class UpdateStateRunnable implements Runnable {
    final StationTableResultView fragment;

    UpdateStateRunnable(StationTableResultView f) {
        this.fragment = f;
    }

    @Override
    public synchronized void run() {
        if (fragment.noData) {
            // While loading, swipe refresh is disabled and its spinner stopped; it is enabled
            // again once loading ends.
            if (fragment.swipeRefresh != null && AppSettings.getInstance().isPullToRefreshEnabled() && fragment.isOnline()) {
                fragment.swipeRefresh.setEnabled(false);
                fragment.swipeRefresh.setRefreshing(false);
            }
            ViewUtils.setVisible(fragment.loadingView, true);
            ViewUtils.setVisible(fragment.stationList, false);
            ViewUtils.setVisible(fragment.emptyView, false);
            if (fragment.productFilter != null && (fragment.embedded || fragment.externallyLoading)) {
                fragment.productFilter.setFilterVisibility(View.GONE);
                ViewUtils.setVisible(fragment.dividerView, false);
            }
        } else {
            ViewUtils.setVisible(fragment.loadingView, false);
            fragment.setupLocationHeadline(fragment.rootView);
            fragment.updateEmptyState(fragment.productList == null || fragment.productList.getCount() == 0);
            if (fragment.swipeRefresh != null && AppSettings.getInstance().isPullToRefreshEnabled() && fragment.isOnline()) {
                fragment.swipeRefresh.setEnabled(true);
            }
        }

        if (fragment.searchOfflineButton != null) {
            boolean notWaiting = fragment.getDataRequest() != null && !fragment.getDataRequest().isWaiting();
            boolean isComplete = fragment.getDataRequest() != null && fragment.getDataRequest().isComplete();
            // The offline search button shows only while noData holds and the data request is
            // complete and not waiting; without a DataRequest it stays hidden.
            boolean show = fragment.noData && notWaiting && isComplete;
            fragment.searchOfflineButton.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        fragment.updateOfflineText();
        fragment.updateP2wButtons();
    }

}
