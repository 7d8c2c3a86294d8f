package de.talnolor.ui.history.callback;

import android.view.View;
import android.view.ViewGroup;

import de.talnolor.app.AppContext;
import de.talnolor.data.Location;
import de.talnolor.data.history.HistoryEntry;
import de.talnolor.data.history.HistoryItem;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.takemethere.TakeMeThereItem;

/**
 * A stored place: opens the trip search with it as destination. A favourite place shown with the
 * places plans a trip there.
 */
public class LocationCallback implements LocationFilter, LocationListener {

    final AppContext appContext;

    public LocationCallback(AppContext appContext) {
        this.appContext = appContext;
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position) {
        HistoryItem item = HistoryClicks.itemOf(view);
        if (item instanceof HistoryEntry) {
            openSearch(((HistoryEntry) item).getLocation(), false);
        }
    }

    /** Opens the trip search with the place as its start or its destination. */
    void openSearch(Location location, boolean asStart) {
        ConnectionRequest request = asStart ? new ConnectionRequest(location, null, null) : new ConnectionRequest(null, location, null);
        appContext.getActivity().openConnection(request, true, null, false, false);
    }

    @Override
    public void onTakeMeThere(TakeMeThereItem item) {
        new ConnectionHistoryExtra(appContext).onTakeMeThere(item);
    }
}
