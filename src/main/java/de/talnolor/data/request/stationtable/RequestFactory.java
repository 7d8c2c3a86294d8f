package de.talnolor.data.request.stationtable;

import android.content.Context;

/**
 * Creates the request that loads a station board.
 */
public final class RequestFactory {

	private RequestFactory() {
	}

	public static RequestHandle create(Context context, JourneyRequest request) {
		return new DataRequest(context, request);
	}
}
