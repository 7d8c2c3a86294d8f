package de.talnolor.ui.history.callback;

import de.talnolor.app.AppContext;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.takemethere.TakeMeThereItem;
import de.talnolor.ui.takemethere.view.TakeMeThereListener;

/** A favourite place above the trip history: searches a trip from here to it at once. */
public class ConnectionHistoryExtra implements TakeMeThereListener {

    private final AppContext appContext;

    public ConnectionHistoryExtra(AppContext appContext) {
        this.appContext = appContext;
    }

    @Override
    public void onTakeMeThere(TakeMeThereItem item) {
        ConnectionRequest request = new ConnectionRequest(null, item.getLocation(), null);
        appContext.getActivity().openConnection(request, true, null, true, false);
    }
}
