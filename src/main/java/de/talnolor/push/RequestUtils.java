/*
 * Starts background lookups of single journeys. getInstance and loadRoute only capture their
 * arguments; nothing runs until RouteLoad.execute. That method starts a thread which builds a
 * JourneyDetails request, runs it through HciClient on a new connection and converts the answer.
 * The outcome is then posted to the main thread, where exactly one callback method is called.
 */
package de.talnolor.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import de.talnolor.app.ErrorInfo;
import de.talnolor.data.RequestRepository;
import de.talnolor.data.callback.RequestCallback;
import de.talnolor.data.convert.HciConverter;
import de.talnolor.data.request.RequestError;
import de.talnolor.data.request.RequestErrorCode;
import de.talnolor.hci.mappers.HciLocationConverter;
import de.talnolor.hci.model.HCIResult;
import de.talnolor.hci.model.HCIServiceMethod;
import de.talnolor.hci.model.HCIServiceRequestFrame;
import de.talnolor.hci.model.HCIServiceRequest_JourneyDetails;
import de.talnolor.hci.requests.HciRequestBuilder;
import de.talnolor.push.hci.HciClient;
import de.talnolor.push.hci.HciClientProvider;

import java.util.Collections;

/**
 * Requests that the map and the planner start for single journeys.
 */
public class RequestUtils {

    private final Context context;

    private RequestUtils(Context context) {
        this.context = context;
    }

    public static RequestUtils getInstance(Context context) {
        // Each call returns a new instance holding the context; no shared instance is kept.
        return new RequestUtils(context);
    }

    /**
     * What a journey gets to load its missing stops.
     */
    public static RequestContext createRequestOptions(Context context) {
        return new RequestContext() {
        };
    }

    /**
     * Loading a journey's route by its id: the journey with all its stops from the timetable server
     * (JourneyDetails), on its own thread; the callback hears of it on the main thread.
     */
    public RouteLoad loadRoute(String routeId, RequestCallback callback) {
        return new RouteLoad(context, routeId, callback);
    }

    public static class RouteLoad {

        /**
         * One main-looper handler is shared by every RouteLoad and is created when the class is
         * first loaded.
         */
        private static final Handler MAIN = new Handler(Looper.getMainLooper());

        private final Context context;
        private final String routeId;
        private final RequestCallback callback;

        RouteLoad(Context context, String routeId, RequestCallback callback) {
            this.context = context;
            this.routeId = routeId;
            this.callback = callback;
        }

        public void execute() {
            // Each execute call starts its own thread and its own request, so calling it twice
            // loads the route twice.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    HciRequestBuilder builder = HciClientProvider.getConnectionRequestBuilder(context);
                    HCIServiceRequest_JourneyDetails req = new HCIServiceRequest_JourneyDetails();
                    req.setJid(routeId);
                    HCIServiceRequestFrame frame = new HCIServiceRequestFrame();
                    frame.setMeth(HCIServiceMethod.JOURNEY_DETAILS);
                    frame.setCfg(builder.createRequestConfig());
                    frame.setReq(req);
                    RequestError error;
                    RequestRepository journey = null;
                    try {
                        // The connection is created here and no reference to it is kept, and no
                        // listener is passed. Failures therefore come back only as a caught
                        // ErrorInfo or as the converted error.
                        HCIResult result = new HciClient(context).execute(new TalnolorConnection(), builder.buildRequest(Collections.singletonList(frame)), null);
                        // The first frame's error code becomes a RequestError, and null means
                        // success; that null is what selects the parsing branch.
                        error = HciConverter.toRequestResult(result, result.getSvcResL().get(0).getErr());
                        if (error == null) {
                            // the journey is read as a board's journeys are, with all its stops
                            JsonObject res = result.getSvcResL().get(0).getRes();
                            JsonArray jnyL = new JsonArray();
                            // The answer holds the journey under "journey", but parseJourneys
                            // reads a jnyL array. The single journey is therefore wrapped in a new
                            // array and added to res, and get(0) then takes that one journey back.
                            jnyL.add(res.get("journey"));
                            res.add("jnyL", jnyL);
                            journey = new HciLocationConverter().parseJourneys(result).get(0);
                        }
                    } catch (ErrorInfo e) {
                        // A transport or server failure becomes an UNKNOWN RequestError carrying
                        // the exception's text, so the callback sees a single failure path.
                        error = new RequestError(RequestErrorCode.UNKNOWN, e.getErrorText());
                    }
                    final RequestError failure = error;
                    final RequestRepository route = journey;
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            if (failure != null) {
                                callback.onRequestFailed(failure);
                            } else {
                                callback.onRouteReceived(route);
                            }
                        }
                    });
                }
            }).start();
        }
    }
}
