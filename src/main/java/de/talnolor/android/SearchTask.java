/*
 * Runs one online location search for a LocationSearchAdapter and reports progress through the
 * adapter's status values. run resets the adapter's error and hint, builds a search Location from
 * the query and the adapter's filters, and calls LocationLookup.search. It then hands the results
 * to fillResults and re-runs the adapter's filter so they show up. The cancelled flag is checked
 * between steps, and finish and cancel together make sure the cancellation listener is called by
 * whichever of them runs second.
 */
package de.talnolor.android;

import de.talnolor.data.Location;
import de.talnolor.data.request.SearchRequest;
import de.talnolor.push.TalnolorConnection;
import de.talnolor.net.LocationLookup;
import de.talnolor.push.PushRegistry;

import java.util.Vector;

/**
 * Background task for doing online search. Allows cancellation.
 */
class SearchTask implements Runnable {

    private CompletionListener listener;
    private int previousState;
    private boolean finished;
    boolean cancelled;

    final LocationSearchAdapter adapter;
    TalnolorConnection handle;
    String query;
    boolean updateText;

    public SearchTask(LocationSearchAdapter adapter, String query, boolean updateText) {
        this.adapter = adapter;
        this.handle = PushRegistry.createConnection(adapter.appContext.getContext());
        this.query = query;
        this.updateText = updateText;
    }

    @Override
    public void run() {

        adapter.notifyStatus(0);
        adapter.errorMessage.set(null);
        adapter.setHint((String) null);

        if (cancelled) {
            finish();
            return;
        }

        // Saved so that a cancelled task can put the adapter back into the status it had before
        // this search.
        previousState = adapter.searchState.get();
        adapter.notifyStatus(2);

        /* build the search location */
        String queryString = getQuery();
        Location searchLocation = new Location(queryString);
        applyFilters(searchLocation);
        searchLocation.setFilterText(adapter.filterText);

        // Stays empty when the search below is skipped, so fillResults still receives a list.
        Vector<Location> locations = new Vector<Location>();
        SearchRequestListener listener = new SearchRequestListener(this);

        /* only execute the search if either the query string or
        * the filter text is not empty.
        */
        if ((adapter.filterText != null) || ((queryString != null)
                && (!"".equals(queryString)))) {

            SearchRequest searchRequest = new SearchRequest();
            searchRequest.setLocation(searchLocation);
            searchRequest.setFilterLocation(adapter.filterLocation);
            searchRequest.setSelectedIndex(adapter.selectedIndex);

            locations = LocationLookup.search(adapter.appContext.getContext(), handle, listener, searchRequest);
        }

        if (cancelled) {
            finish();
            return;
        }

        adapter.fillResults(locations, handle, query);

        if (cancelled) {
            finish();
            return;
        }

        // Status 3 when an error callback already fired during the lookup, 1 otherwise.
        adapter.notifyStatus(listener.isDone() ? 3 : 1);

        finish();
        // Re-filtering with the current query lets the filter merge the new result items into the
        // visible list.
        adapter.getFilter().filter(adapter.query);

    }

    private void applyFilters(Location searchLocation) {
        // A single product filter is applied only when exactly one product is selected; a range is
        // set when a pending query exists or both bounds differ from -1.
        if ((adapter.productFilter != null) && (adapter.productFilter.length == 1)) {
            searchLocation.setProductFilter(adapter.productFilter[0]);
        }
        if ((adapter.pendingQuery != null) || ((adapter.minProduct != -1) && (adapter.maxProduct != -1))) {
            searchLocation.setProductRange(adapter.pendingQuery, adapter.minProduct, adapter.maxProduct);
        }
    }

    final void finish() {
        boolean wasCancelled;
        CompletionListener toNotify;
        // Snapshots the flags under the lock; if cancel already ran, this call restores the saved
        // status and notifies its listener, otherwise cancel notifies when it sees finished set.
        synchronized (this) {
            finished = true;
            wasCancelled = cancelled;
            toNotify = listener;
        }
        handle.cancel();
        if (wasCancelled) {
            adapter.notifyStatus(previousState);
            if (toNotify != null) {
                toNotify.onComplete();
            }
        }
    }

    public void cancel(CompletionListener listener) {
        boolean wasFinished;
        synchronized (this) {
            cancelled = true;
            this.listener = listener;
            wasFinished = finished;
        }
        handle.cancel();
        if (wasFinished && (listener != null)) {
            listener.onComplete();
        }
    }

    public String getQuery() {
        return query;
    }
}
