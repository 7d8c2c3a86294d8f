package de.talnolor.ui.planner.connectiondetails;

import de.talnolor.app.ErrorInfo;
import de.talnolor.data.Connection;
import de.talnolor.data.ConnectionGroups;
import de.talnolor.data.Journey;
import de.talnolor.data.request.RequestError;
import de.talnolor.data.request.connection.SearchEvent;
import de.talnolor.data.request.connection.SearchEventAdapter;
import de.talnolor.utils.ErrorFormatter;

/**
 * Results of refreshing the connection in its search session: the refreshed connection is shown, and a
 * journey whose stops were asked for before it had them is opened now; earlier or later connections join the head pager.
 */
class SearchSessionListener extends SearchEventAdapter {

    final ConnectionDetailsFragment fragment;

    SearchSessionListener(ConnectionDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSearchResult(final Connection connection, ConnectionGroups groups) {
        if (connection == null) {
            return;
        }
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.setConnection(connection);
                Journey pending = fragment.pendingSection;
                if (pending != null) {
                    fragment.pendingSection = null;
                    fragment.handleSectionUpdate(fragment.findMatchingSection(pending));
                }
            }
        });
    }

    @Override
    public void onSearchEvent(final SearchEvent event, final ConnectionGroups groups) {
        if (event != SearchEvent.SCROLL_UP && event != SearchEvent.SCROLL_DOWN) {
            return;
        }
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // the earlier or later connections join the head pager, which stays on the shown connection
                fragment.connectionSet = groups;
                if (fragment.headPager != null) {
                    fragment.headPager.clearOnPageChangeListeners();
                }
                fragment.setupHeadPager();
            }
        });
    }

    @Override
    public void onSearchFinished(SearchEvent event) {
        fragment.setLoading(false);
        if (fragment.headPager != null) {
            fragment.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    fragment.headPager.setPagingEnabled(true);
                }
            });
        }
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        fragment.showError(ErrorFormatter.format(fragment.getContext(), errorInfo));
    }

    @Override
    public void onRequestError(RequestError error) {
        fragment.showError(ErrorFormatter.format(fragment.getContext(), error));
    }
}
