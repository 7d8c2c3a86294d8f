package de.talnolor.notification.refresh;

import android.content.Context;
import android.text.TextUtils;

import de.talnolor.data.Connection;
import de.talnolor.data.DateTime;
import de.talnolor.data.PushSubscription;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.request.connection.ConnectionRequestBuilder2;
import de.talnolor.data.request.connection.SearchSession;
import de.talnolor.notification.reminder.ReminderConfig;

/**
 * Resolves one connection either directly by its search id or, failing that, through a search
 * matched by name. The outcome is reported once to the LoadListener.
 */
public class ConnectionLoader {
    /**
     * Create a new ConnectionLoader for a subscription. The connection is loaded by its search id;
     * if that is not available, a search is run and results are matched by origin name.
     *
     * @param context used for {@link ConnectionRequest} generation
     * @param subscription the Subscription whose connection is loaded
     */
    public ConnectionLoader(Context context, PushSubscription subscription) {
        this.context = context;
        this.departureBased = true;
        this.connection = subscription.getConnection();
        this.searchName = subscription.getOriginName();
        this.origin = subscription.getRequest();
        // Time-based subscriptions always use the name search, with the request set to the
        // connection valid now.
        if (subscription.isTimeBased()) {
            this.hasName = false;
            if (origin != null)
                origin.setDateTime(subscription.nextOccurrence(new DateTime()));
        } else
            this.hasName = this.connection != null && !TextUtils.isEmpty(connection.getRecKey());
    }

    /**
     * Create a new ConnectionLoader for a reminder. The connection is loaded by its search id;
     * if that is not available, a search is run and results are matched by destination name.
     *
     * @param context used for {@link ConnectionRequest} generation
     * @param message the reminder whose connection is loaded
     */
    public ConnectionLoader(Context context, ReminderConfig message) {
        this.context = context;
        this.departureBased = false;
        this.connection = message.getConnection();
        this.origin = message.getRequest();
        // For reminders the destination name is the search key. departureBased is false, so
        // results are compared by destination.
        this.searchName = connection != null ? connection.getDestinationName() : null;
        this.hasName = connection != null && !TextUtils.isEmpty(connection.getRecKey());
    }

    private Context context;

    boolean departureBased;
    private boolean hasName;
    LoadListener listener;

    private Connection connection;
    String searchName;
    SearchSession request;
    ConnectionRequest origin;

    ConnectionCallback searchCallback;
    MatchingConnectionCallback nameCallback;

    /**
     * Set the listener before fetching, because every result path checks it. Without a request the
     * load fails at once.
     */
    public void start(LoadListener listener) {
        this.listener = listener;
        if (origin != null)
            fetchConnection();
        else
            notifyFailure();
    }

    private void fetchConnection() {
        request = ConnectionRequestBuilder2.create(context, origin);
        // If no request can be built, the load fails.
        if (request != null) {
            if (hasName)
                registerCallback();
            else
                searchByName();
        } else
            notifyFailure();
    }

    /**
     * The listener is added before refresh(Connection) so that the result event is not missed.
     */
    private void registerCallback() {
        searchCallback = new ConnectionCallback(this);
        request.addListener(searchCallback);
        request.refresh(connection);
    }

    /**
     * Called directly and also as the fallback when the search-id load reports a request error.
     */
    final void searchByName() {
        // only do this if we have anything to search by!
        if (!TextUtils.isEmpty(searchName)) {
            nameCallback = new MatchingConnectionCallback(this);
            request.addListener(nameCallback);
            request.search();
        } else {
            notifyFailure();
        }
    }

    /**
     * Does nothing before start has built a request.
     */
    public void cancel() {
        if (request != null)
            request.cancel();
    }

    /**
     * With no listener set, the failure is dropped silently.
     */
    final void notifyFailure() {
        if (listener != null)
            listener.onLoadFailed();
    }
}
