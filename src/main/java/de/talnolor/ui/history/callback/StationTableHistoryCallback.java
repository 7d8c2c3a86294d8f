/*
 * Opens the station table again for a clicked history row that holds a station table request; a
 * row with any other item, or none, does nothing.
 */
package de.talnolor.ui.history.callback;

import android.view.View;
import android.view.ViewGroup;

import de.talnolor.app.AppContext;
import de.talnolor.data.history.HistoryItem;
import de.talnolor.data.history.StationTableRequestHistoryItem;
import de.talnolor.ui.view.HistoryCallback;

/** A stored station table request: shows its departures or arrivals. */
public class StationTableHistoryCallback implements HistoryCallback {

    private final AppContext appContext;

    public StationTableHistoryCallback(AppContext appContext) {
        this.appContext = appContext;
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position) {
        HistoryItem item = HistoryClicks.itemOf(view);
        if (item instanceof StationTableRequestHistoryItem) {
            // The request is passed as stored, with the same true flag that
            // RelationHistoryCallback uses for this call.
            appContext.getActivity().showStationTable(((StationTableRequestHistoryItem) item).getRequest(), true);
        }
    }
}
