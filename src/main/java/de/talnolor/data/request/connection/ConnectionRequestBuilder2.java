package de.talnolor.data.request.connection;

import android.content.Context;

/**
 * Makes the search session for a connection request.
 */
public final class ConnectionRequestBuilder2 {

	private ConnectionRequestBuilder2() {
	}

	/** A session for the request; null without a request. */
	public static SearchSession create(Context context, ConnectionRequest request) {
		return request == null ? null : new SearchSession(context, request);
	}
}
