/*
 * Listens for the update broadcast. When its sid extra matches this receiver's sid, it asks a
 * search session built from the manager's request to refresh the manager's connection. Only one
 * reload runs at a time: the session field is set while a refresh is pending and cleared on
 * result, on error or by unregister. A result is handed over on the main thread and replaces the
 * connection only while the navigation has started.
 */
package de.talnolor.navigation.realtime;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import de.talnolor.app.ErrorInfo;
import de.talnolor.data.Connection;
import de.talnolor.data.ConnectionGroups;
import de.talnolor.data.request.RequestError;
import de.talnolor.data.request.connection.ConnectionRequestBuilder2;
import de.talnolor.data.request.connection.SearchEventAdapter;
import de.talnolor.data.request.connection.SearchSession;
import de.talnolor.navigation.NavigationHelper;
import de.talnolor.navigation.manager.AbstractNavigationManager;

/**
 * Receives the periodic update broadcast of a navigation (matched by its sid) and reloads the
 * navigated connection with current real-time data, which then replaces the manager's one.
 */
public class NavigationPushReceiver extends BroadcastReceiver {

    static final String ACTION_UPDATE_DATA = "de.talnolor.notification.NotificationAction.UPDATE_DATA";

    private final Context context;

    private final AbstractNavigationManager manager;

    private final String sid;

    private SearchSession session;

    /**
     * Guards against registering twice and against unregistering a receiver that was never
     * registered.
     */
    private boolean registered;

    public NavigationPushReceiver(Context context, AbstractNavigationManager manager, String sid) {
        this.context = context;
        this.manager = manager;
        this.sid = sid;
    }

    public void register() {
        if (!registered) {
            NavigationHelper.registerReceiver(context, this, new IntentFilter(ACTION_UPDATE_DATA));
            registered = true;
        }
    }

    public void unregister() {
        if (registered) {
            context.unregisterReceiver(this);
            registered = false;
        }
        if (session != null) {
            session.cancel();
            // A pending reload is cancelled and forgotten, so a later broadcast can start a new
            // one.
            session = null;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Update broadcasts for other subscriptions are not meant for this navigation.
        if (!sid.equals(intent.getStringExtra("sid"))) {
            return;
        }
        Connection connection = manager.getConnection();
        // While a reload is still pending (session not null), this broadcast is dropped, not
        // queued.
        if (connection == null || manager.getRequest() == null || session != null) {
            return;
        }
        session = ConnectionRequestBuilder2.create(context, manager.getRequest());
        // No session could be built for the request; a later broadcast tries again.
        if (session == null) {
            return;
        }
        session.addListener(new ReloadCallback());
        session.refresh(connection);
    }

    private class ReloadCallback extends SearchEventAdapter implements Runnable {

        private Connection reloaded;

        @Override
        public void onSearchResult(Connection connection, ConnectionGroups connections) {
            reloaded = connection;
            // Listeners of the manager touch views, so the new connection is handed over on the
            // main thread.
            new Handler(Looper.getMainLooper()).post(this);
        }

        @Override
        public void onRequestError(RequestError error) {
            // The next update broadcast tries again.
            session = null;
        }

        @Override
        public void onError(ErrorInfo errorInfo) {
            session = null;
        }

        @Override
        public void run() {
            // The session is cleared here, not in onSearchResult, so the next broadcast can start
            // a reload only after this result has been handed over.
            session = null;
            // If the navigation ended while the reload ran, the result is dropped and the ended
            // state is kept.
            if (reloaded != null && manager.hasStarted()) {
                manager.updateConnection(reloaded);
            }
        }
    }
}
