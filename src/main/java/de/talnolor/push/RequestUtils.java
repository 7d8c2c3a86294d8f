package de.talnolor.push;

import android.content.Context;

import de.talnolor.data.callback.RequestCallback;
import de.talnolor.data.request.RequestError;
import de.talnolor.data.request.RequestErrorCode;

/**
 * Requests that the map and the planner start for single journeys.
 */
public class RequestUtils {

    private RequestUtils() {
    }

    public static RequestUtils getInstance(Context context) {
        return new RequestUtils();
    }

    /**
     * What a journey gets to load its missing stops.
     */
    public static RequestContext createRequestOptions(Context context) {
        return new RequestContext() {
        };
    }

    /**
     * Loading a journey's route by its id: this HCI version has no request for it, so the callback
     * hears of a failure (REQUEST_UNSUPPORTED) when the load runs.
     */
    public RouteLoad loadRoute(String routeId, RequestCallback callback) {
        return new RouteLoad(callback);
    }

    public static class RouteLoad {

        private final RequestCallback callback;

        RouteLoad(RequestCallback callback) {
            this.callback = callback;
        }

        public void execute() {
            callback.onRequestFailed(new RequestError(RequestErrorCode.REQUEST_UNSUPPORTED, "Not available in this HCI Version"));
        }
    }
}
