/*
 * Passes the result of a connection load to the message list's view callbacks. In both cases the
 * loading indicator is hidden first, and then either the loaded journey or a failure message is
 * shown.
 */
package de.talnolor.ui.notification.viewmodel;

import de.talnolor.android.arriva.R;
import de.talnolor.data.Connection;
import de.talnolor.data.ConnectionGroups;
import de.talnolor.data.request.connection.SearchSession;
import de.talnolor.notification.refresh.LoadListener;

class ConnectionLoadListener implements LoadListener {

    final MessageList messageList;

    ConnectionLoadListener(MessageList messageList) {
        this.messageList = messageList;
    }

    @Override
    public void onLoaded(Connection connection, ConnectionGroups connectionGroups, SearchSession searchSession) {
        this.messageList.callbacks.hideLoading();
        this.messageList.callbacks.showJourney(connection, connectionGroups, searchSession);
    }

    @Override
    public void onLoadFailed() {
        this.messageList.callbacks.hideLoading();
        // The failure text is a fixed string resource read through the list's context, so the
        // loader passes no error detail here.
        this.messageList.callbacks.showError(this.messageList.context.getResources().getString(R.string.haf_push_load_failed));
    }
}
