/*
 * Opens the connection details screen for a connection chosen on the push history screen, in the
 * history screen's stack under the "push" tag. The screen posts it to its handler, so the new
 * fragment is created and shown from that handler's thread rather than inside the callback.
 */
package de.talnolor.ui.notification.push;

import de.talnolor.data.Connection;
import de.talnolor.data.ConnectionGroups;
import de.talnolor.data.request.connection.SearchSession;
import de.talnolor.ui.planner.connectiondetails.ConnectionDetailsFragment;

class OpenConnectionPushHistoryTask implements Runnable {
    final PushHistoryScreen screen;
    final Connection from;
    final ConnectionGroups to;
    final SearchSession options;

    @Override
    public void run() {
        // The connection, its groups and its search session are passed through unchanged; the last
        // argument is false.
        ConnectionDetailsFragment s = new ConnectionDetailsFragment(this.screen.app, this.screen.caller, this.from, this.to, this.options, false);
        this.screen.app.getActivity().showScreenInStack(s, this.screen.caller, "push", 7);
    }

    OpenConnectionPushHistoryTask(PushHistoryScreen screen, Connection from, ConnectionGroups to, SearchSession options) {
        this.screen = screen;
        this.from = from;
        this.to = to;
        this.options = options;
    }
}
