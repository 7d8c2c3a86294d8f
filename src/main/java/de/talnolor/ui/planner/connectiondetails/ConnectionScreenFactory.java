/*
 * Creates a ConnectionContext, sets the given request on it and wraps it in a
 * ConnectionScreenHolder. The request is set before any view exists, so the rows are filled later
 * in onCreateView.
 */
package de.talnolor.ui.planner.connectiondetails;

import de.talnolor.app.AppContext;
import de.talnolor.data.PushSubscription;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.nav.Screen;

/** Makes the trip search screen for the request of a push subscription. */
public final class ConnectionScreenFactory {

    private ConnectionScreenFactory() {
    }

    public static ConnectionScreenHolder create(AppContext app, Screen caller, PushSubscription subscription, ConnectionRequest request) {
        ConnectionContext context = new ConnectionContext(app);
        context.setRequest(request);
        return new ConnectionScreenHolder(context);
    }
}
