/*
 * Opens a connection screen for a subscription picked on the subscriptions screen.
 * ConnectionScreenFactory builds a holder with both a screen and a controller; the request is
 * given to the factory and also set on the controller before the screen is stacked under the
 * "push" tag.
 */
package de.talnolor.ui.notification.push;

import de.talnolor.data.PushSubscription;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.ui.planner.connectiondetails.ConnectionScreenFactory;
import de.talnolor.ui.planner.connectiondetails.ConnectionScreenHolder;

class OpenJourneyPushTask implements Runnable {
    final PushSubscriptionsScreen screen;
    final PushSubscription connection;
    final ConnectionRequest request;

    @Override
    public void run() {
        ConnectionScreenHolder s = ConnectionScreenFactory.create(this.screen.app, this.screen.caller, this.connection, this.request);
        // The request is set on the controller again after creation, so the controller holds this
        // request when the screen is shown.
        s.getController().setRequest(this.request);
        this.screen.app.getActivity().showScreenInStack(s.getScreen(), this.screen.caller, "push", 7);
    }

    OpenJourneyPushTask(PushSubscriptionsScreen screen, PushSubscription connection, ConnectionRequest request) {
        this.screen = screen;
        this.connection = connection;
        this.request = request;
    }
}
