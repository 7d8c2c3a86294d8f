package de.talnolor.home.screen;

import de.talnolor.app.AppContext;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.nav.Screen;
import de.talnolor.ui.planner.connectiondetails.ConnectionContext;

/**
 * The home section: the trip planner's form, filled with the journey request handed to it.
 */
public class ConnectionView2 extends ConnectionContext {

    public ConnectionView2(AppContext context, Screen parent) {
        super(context);
    }

    /**
     * Takes the request; with startSearch (or live) its connections open above.
     */
    public void applyRequest(ConnectionRequest request, boolean startSearch, boolean live) {
        setRequest(request);
        if (startSearch) {
            startSearch();
        } else if (live) {
            startLiveSearch();
        }
    }
}
