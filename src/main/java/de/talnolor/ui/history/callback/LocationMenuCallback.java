/*
 * Reacts to a click on a stored place by asking, in a dialog titled with the place's name, whether
 * to use it as start or as destination, then hands the place and the answer to openSearch from
 * LocationCallback.
 */
package de.talnolor.ui.history.callback;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.data.Location;
import de.talnolor.data.history.HistoryEntry;
import de.talnolor.data.history.HistoryItem;

/** A stored place: asks whether to take it as start or as destination of a trip search. */
public class LocationMenuCallback extends LocationCallback {

    public LocationMenuCallback(AppContext appContext) {
        super(appContext);
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position) {
        HistoryItem item = HistoryClicks.itemOf(view);
        // A row whose item is not a HistoryEntry, or has no item at all, is ignored, since only an
        // entry carries a location.
        if (!(item instanceof HistoryEntry)) {
            return;
        }
        final Location location = ((HistoryEntry) item).getLocation();
        String[] choices = {
                appContext.getContext().getString(R.string.haf_history_take_as_start),
                appContext.getContext().getString(R.string.haf_history_take_as_destination)};
        // Choice 0 is the start string, so which == 0 passes true for start and false for
        // destination; the order of the array must match this test.
        new AlertDialog.Builder(appContext.getContext())
                .setTitle(location.getName())
                .setItems(choices, (dialog, which) -> openSearch(location, which == 0))
                .show();
    }
}
