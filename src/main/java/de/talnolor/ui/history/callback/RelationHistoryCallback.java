/*
 * Handles a click on a relation history row by the type of its stored item: a connection request
 * runs its trip search again through the activity, and a station table request shows its board
 * again. Any other item, or none, does nothing.
 */
package de.talnolor.ui.history.callback;

import android.view.View;
import android.view.ViewGroup;

import de.talnolor.app.AppContext;
import de.talnolor.data.history.ConnectionRequestHistoryItem;
import de.talnolor.data.history.HistoryItem;
import de.talnolor.data.history.StationTableRequestHistoryItem;
import de.talnolor.ui.view.HistoryCallback;

/** A downloaded relation: runs its trip search, or shows its station table. */
public class RelationHistoryCallback implements HistoryCallback {

    private final AppContext appContext;

    public RelationHistoryCallback(AppContext appContext) {
        this.appContext = appContext;
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position) {
        HistoryItem item = HistoryClicks.itemOf(view);
        if (item instanceof ConnectionRequestHistoryItem) {
            appContext.getActivity().openConnection(((ConnectionRequestHistoryItem) item).getRequest(), true, null, true, false);
        } else if (item instanceof StationTableRequestHistoryItem) {
            // This is the same call StationTableHistoryCallback makes, so both lists open a board
            // the same way.
            appContext.getActivity().showStationTable(((StationTableRequestHistoryItem) item).getRequest(), true);
        }
    }
}
