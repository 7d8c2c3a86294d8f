/*
 * Shows the details screen of the connection stored in a clicked history row; any other item is
 * ignored.
 */
package de.talnolor.ui.history.callback;

import android.view.View;
import android.view.ViewGroup;

import de.talnolor.app.AppContext;
import de.talnolor.data.history.ConnectionHistoryItem;
import de.talnolor.data.history.HistoryItem;
import de.talnolor.ui.planner.connectiondetails.ConnectionDetailsFragment;
import de.talnolor.ui.view.HistoryCallback;

/** A stored connection: shows its details. */
public class StoredConnectionCallback implements HistoryCallback {

    private final AppContext appContext;

    public StoredConnectionCallback(AppContext appContext) {
        this.appContext = appContext;
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position) {
        HistoryItem item = HistoryClicks.itemOf(view);
        if (item instanceof ConnectionHistoryItem) {
            // Only the stored connection is passed in; the other references stay null, and the
            // last argument is true.
            ConnectionDetailsFragment details = new ConnectionDetailsFragment(appContext, null,
                    ((ConnectionHistoryItem) item).getConnection(), null, null, true);
            // The details are shown with mode 7 and a null second argument; InputScreen opens its
            // map picker with the same mode.
            appContext.getActivity().showScreenWithMode(details, null, 7);
        }
    }
}
