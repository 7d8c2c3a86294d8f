/*
 * Translates one SearchSession's event sequence into the controller's LiveData. Each event starts
 * with onSearchStarted, then gets intermediate groups or a single refreshed connection, and ends
 * with onSearchFinished, which turns the loading state into success. List events (search, refresh
 * all, scrolling) go to searchResults and single refreshes go to detailsData. Errors and
 * cancellation go to both at once, with lastResult shared with the controller as the groups
 * carried along.
 */
package de.talnolor.planner;

import de.talnolor.android.arriva.R;
import de.talnolor.app.ErrorInfo;
import de.talnolor.data.Connection;
import de.talnolor.data.ConnectionGroups;
import de.talnolor.data.Resource;
import de.talnolor.data.request.RequestError;
import de.talnolor.data.request.connection.SearchEvent;
import de.talnolor.data.request.connection.SearchEventAdapter;
import de.talnolor.utils.ErrorFormatter;

class SearchStateListener extends SearchEventAdapter {

    final PlannerController planner;
    // connection delivered for a single refresh, published when the event ends
    private Connection pending;

    SearchStateListener(PlannerController planner) {
        this.planner = planner;
    }

    @Override
    public void onSearchStarted(SearchEvent eventType) {
        // Cleared at each start so a single refresh that delivers nothing publishes null instead
        // of an earlier refresh's connection.
        pending = null;
        switch(eventType) {

            case SEARCH:
                // fall through
            case REFRESH_ALL:
                // fall through
            case SCROLL_UP:
                // fall through
            case SCROLL_DOWN:
                // The previous groups stay attached while loading, so the list keeps showing them.
                planner.searchResults.postValue(Resource.loading(planner.lastResult));
                break;

            case REFRESH_SINGLE:
                planner.detailsData.postValue(Resource.loading(null));
                break;

            default:
                break;
        }
    }

    @Override
    public void onSearchEvent(SearchEvent eventType, ConnectionGroups result) {
        // Each intermediate result replaces lastResult but stays a loading state until onSearchFinished
        // reports success.
        planner.lastResult = result;
        planner.searchResults.postValue(Resource.loading(planner.lastResult));
    }

    @Override
    public void onSearchResult(Connection connection, ConnectionGroups result) {
        pending = connection;
        // Only stored: nothing is posted until onSearchFinished, where REFRESH_SINGLE publishes
        // pending.
        planner.lastResult = result;
    }

    @Override
    public void onRequestError(RequestError error) {
        // A request error drops the groups, so the error state carries no list.
        planner.lastResult = null;
        publishMessage(ErrorFormatter.format(planner.context, error));
    }

    @Override
    public void onError(ErrorInfo error) {
        // Unlike onRequestError, keeps lastResult, so the error state still shows the earlier
        // groups.
        publishMessage(ErrorFormatter.format(planner.context, error));
    }

    @Override
    public void onCancelled() {
        publishMessage(planner.context.getString (R.string.haf_search_cancelled));
    }

    @Override
    public void onSearchFinished(SearchEvent eventType) {
        switch(eventType) {

            case SEARCH:
                // fall through
            case REFRESH_ALL:
                // fall through
            case SCROLL_UP:
                // fall through
            case SCROLL_DOWN:
                planner.searchResults.postValue(Resource.success(planner.lastResult));
                break;

            case REFRESH_SINGLE:
                // Null when no onSearchResult arrived during this refresh.
                planner.detailsData.postValue(Resource.success(pending));
                break;

            default:
                break;
        }
    }

    /**
     * Posts to both LiveData because the failing event may have been a list search or a single
     * refresh; the details side always gets null data.
     */
    private void publishMessage(String message) {
        planner.searchResults.postValue(Resource.error(message, planner.lastResult));
        planner.detailsData.postValue(Resource.error(message, null));
    }
}
