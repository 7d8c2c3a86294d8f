package de.talnolor.ui.history.callback;

import de.talnolor.app.AppContext;
import de.talnolor.data.Location;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.takemethere.TakeMeThereItem;
import de.talnolor.input.picker.ResultCallback;
import de.talnolor.nav.AppUtils;
import de.talnolor.ui.takemethere.view.TakeMeThereListener;
import de.talnolor.utils.TagUtils;

/** A favourite place with the trip history: searches a trip from the current position to it at once. */
public class ConnectionHistoryExtra implements TakeMeThereListener {

    private final AppContext appContext;

    public ConnectionHistoryExtra(AppContext appContext) {
        this.appContext = appContext;
    }

    @Override
    public void onTakeMeThere(final TakeMeThereItem item) {
        // The current position is searched from as the position found; without a fix yet the search runs once it arrives.
        Location start = AppUtils.resolveLocation(appContext, TagUtils.createCurrentPositionLocation(appContext.getContext()),
                appContext.getActivity().getCurrentScreen(), appContext.getActivity().getCurrentStack(), new ResultCallback() {
                    @Override
                    public void onResult(Location position, int requestCode) {
                        search(position, item);
                    }
                }, 0);
        if (start != null) {
            search(start, item);
        }
    }

    private void search(Location start, TakeMeThereItem item) {
        ConnectionRequest request = new ConnectionRequest(start, item.getLocation(), null);
        appContext.getActivity().openConnection(request, true, null, true, false);
    }
}
