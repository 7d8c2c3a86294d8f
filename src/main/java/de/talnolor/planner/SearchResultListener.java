/*
 * Receives the outcome of PlannerController's background ConnectionLoader run and forwards it to
 * the NavigatePagerAdapter. A finished search hands over the resulting request, and an error hands
 * over a message built by ErrorFormatter. Both paths first call finishLoading(false), which
 * cancels the pending timer.
 */
package de.talnolor.planner;

import android.support.annotation.NonNull;

import de.talnolor.data.Location;
import de.talnolor.data.request.RequestErrorCode;
import de.talnolor.data.request.SearchEventListener;
import de.talnolor.data.request.SearchRequest;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.utils.ErrorFormatter;

class SearchResultListener implements SearchEventListener {

    final PlannerController planner;
    final NavigatePagerAdapter listener;

    SearchResultListener(PlannerController planner, NavigatePagerAdapter listener) {
        this.planner = planner;
        this.listener = listener;
    }

    @Override
    public void onSearchResult(@NonNull SearchRequest request) {
        planner.finishLoading(false);
        // Expects the loader to report a ConnectionRequest; any other SearchRequest type throws
        // ClassCastException here.
        listener.onRequestCreated((ConnectionRequest) request);
    }

    @Override
    public void onSearchError(SearchRequest request, RequestErrorCode error, Location data) {
        planner.finishLoading(false);
        listener.onError(ErrorFormatter.formatSearchError(planner.app.getContext(), error, data));
    }
}
