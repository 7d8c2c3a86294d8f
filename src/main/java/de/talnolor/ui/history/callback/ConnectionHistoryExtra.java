package de.talnolor.ui.history.callback;

import de.talnolor.app.AppContext;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.takemethere.TakeMeThereItem;
import de.talnolor.ui.takemethere.view.TakeMeThereListener;
import de.talnolor.utils.TagUtils;

/** A favourite place with the trip history: searches a trip from the current position to it at once. */
public class ConnectionHistoryExtra implements TakeMeThereListener {

    private final AppContext appContext;

    public ConnectionHistoryExtra(AppContext appContext) {
        this.appContext = appContext;
    }

    @Override
    public void onTakeMeThere(TakeMeThereItem item) {
        ConnectionRequest request = new ConnectionRequest(TagUtils.createCurrentPositionLocation(appContext.getContext()), item.getLocation(), null);
        appContext.getActivity().openConnection(request, true, null, true, false);
    }
}
