/*
 * Applies one loading state to the fragment's views. Loading shows the progress bar and blocks
 * head paging. Not loading hides the bar, stops the pull-to-refresh spinner and allows paging
 * again. Each view is skipped while it is null.
 */
package de.talnolor.ui.planner.connectiondetails;

import android.view.View;

/** Shows or hides the progress of a connection update; the head cannot be paged meanwhile. */
class LoadingStateTask implements Runnable {

    final ConnectionDetailsFragment fragment;
    private final boolean loading;

    LoadingStateTask(ConnectionDetailsFragment fragment, boolean loading) {
        this.fragment = fragment;
        this.loading = loading;
    }

    @Override
    public void run() {
        if (fragment.progressBar != null) {
            fragment.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
        if (!loading && fragment.refreshLayout != null) {
            fragment.refreshLayout.setRefreshing(false);
        }
        if (fragment.headPager != null) {
            fragment.headPager.setPagingEnabled(!loading);
        }
    }
}
