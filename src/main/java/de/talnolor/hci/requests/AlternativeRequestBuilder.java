package de.talnolor.hci.requests;

import de.talnolor.data.request.options.RequestOptions;
import de.talnolor.hci.model.HCIRequest;
import de.talnolor.utils.HciCallback;
import de.talnolor.utils.HciConnection;
import de.talnolor.utils.HciProfile;

/**
 * Builds the search for alternatives to the connections of the alert subscriptions. The options
 * name no connection to search from, and this HCI version has no request that finds them on its
 * own, so building throws like the other requests it does not offer. Answers are read as
 * connections.
 */
public class AlternativeRequestBuilder extends ConnectionRequestBuilder {

    public AlternativeRequestBuilder(String accessId, String version, HciConnection connection, HciProfile profile, HciCallback callback) {
        super(accessId, version, connection, profile, callback);
    }

    public HCIRequest buildRequest(RequestOptions options) {
        throw new IllegalArgumentException("Not available in this HCI Version");
    }
}
