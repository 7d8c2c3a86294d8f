/*
 * Hands out HCI request builders, each built from the access id and version read from AppConfig at
 * the moment of the call. An instance only holds a context, so that createRequest can turn a
 * ConnectionRequest into a trip search request through a fresh connection builder. Because nothing
 * is cached, a changed setting takes effect on the next builder.
 */
package de.talnolor.push.hci;

import android.content.Context;

import de.talnolor.app.AppConfig;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.hci.model.HCIRequest;
import de.talnolor.hci.requests.AlternativeRequestBuilder;
import de.talnolor.hci.requests.ConnectionRequestBuilder;
import de.talnolor.hci.requests.SubscriptionRequestBuilder;
import de.talnolor.hci.requests.TrainSearchRequestBuilder;

/**
 * Creates the request builders with the access id (HCI_AID) and version (HCI_VERSION) of the
 * settings.
 */
public class HciClientProvider {

    private final Context context;

    private HciClientProvider(Context context) {
        this.context = context;
    }

    public static HciClientProvider getInstance(Context context) {
        // A new provider is made on every call; no instance is kept.
        return new HciClientProvider(context);
    }

    private static String accessId() {
        return AppConfig.getInstance().getString("HCI_AID");
    }

    private static String version() {
        // Falls back to "1.1" when HCI_VERSION is not set.
        return AppConfig.getInstance().getString("HCI_VERSION", "1.1");
    }

    public static SubscriptionRequestBuilder getSubscriptionRequestBuilder(Context context) {
        // Every builder in this class gets the same access id and version, and null for its last
        // three constructor arguments.
        return new SubscriptionRequestBuilder(accessId(), version(), null, null, null);
    }

    public static ConnectionRequestBuilder getConnectionRequestBuilder(Context context) {
        return new ConnectionRequestBuilder(accessId(), version(), null, null, null);
    }

    public static AlternativeRequestBuilder getAlternativeRequestBuilder(Context context) {
        return new AlternativeRequestBuilder(accessId(), version(), null, null, null);
    }

    public static TrainSearchRequestBuilder getTrainSearchRequestBuilder(Context context) {
        return new TrainSearchRequestBuilder(accessId(), version(), null, null, null);
    }

    /**
     * The trip search request for a connection search.
     */
    public HCIRequest createRequest(ConnectionRequest request) {
        // Uses a new connection builder each time, so the current HCI_AID and HCI_VERSION are used
        // for every request.
        return getConnectionRequestBuilder(context).buildRequest(request);
    }
}
