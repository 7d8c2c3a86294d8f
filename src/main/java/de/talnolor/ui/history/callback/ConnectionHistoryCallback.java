/*
 * Handles clicks on rows of the trip request history. A row showing a ConnectionRequestHistoryItem
 * opens the trip search with its stored request and runs it.
 */
package de.talnolor.ui.history.callback;

import android.view.View;
import android.view.ViewGroup;

import de.talnolor.app.AppContext;
import de.talnolor.data.history.ConnectionRequestHistoryItem;
import de.talnolor.data.history.HistoryItem;
import de.talnolor.ui.view.HistoryCallback;

/** A stored trip request: opens the trip search with it and runs the search. */
public class ConnectionHistoryCallback implements HistoryCallback {

    private final AppContext appContext;

    public ConnectionHistoryCallback(AppContext appContext) {
        this.appContext = appContext;
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position) {
        HistoryItem item = HistoryClicks.itemOf(view);
        // itemOf returns null for a view that is not a HistoryItemView, and instanceof is false
        // for null, so such clicks do nothing.
        if (item instanceof ConnectionRequestHistoryItem) {
            appContext.getActivity().openConnection(((ConnectionRequestHistoryItem) item).getRequest(), true, null, true, false);
        }
    }
}
