/*
 * Turns a location search into a single-frame LocMatch request to the HCI server and converts the
 * answer's locL entries into Location objects, passing the answer's common block to each
 * conversion. One converter both builds the request location and reads the results. A separate
 * helper builds a Location from stored text, choosing the constructor by the text's form.
 */
package de.talnolor.net;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import de.talnolor.app.ErrorInfo;
import de.talnolor.data.Location;
import de.talnolor.data.request.RequestListener;
import de.talnolor.data.request.SearchRequest;
import de.talnolor.hci.mappers.HciLocationConverter;
import de.talnolor.hci.model.HCICommon;
import de.talnolor.hci.model.HCILocation;
import de.talnolor.hci.model.HCILocationInput;
import de.talnolor.hci.model.HCIRequest;
import de.talnolor.hci.model.HCIResult;
import de.talnolor.hci.model.HCIServiceMethod;
import de.talnolor.hci.model.HCIServiceRequestFrame;
import de.talnolor.hci.model.HCIServiceRequest_LocMatch;
import de.talnolor.hci.model.HCIServiceResultFrame;
import de.talnolor.push.TalnolorConnection;
import de.talnolor.push.hci.HciClient;
import de.talnolor.push.hci.HciClientProvider;

import java.util.Collections;
import java.util.Vector;

/**
 * Finds locations by name on the HCI server (LocMatch).
 */
public class LocationLookup {

    /**
     * The locations the server matches to the request's location name, in its order. A failed
     * request is reported to the listener and gives an empty list.
     */
    public static Vector<Location> search(Context context, TalnolorConnection connection, RequestListener listener, SearchRequest request) {
        Vector<Location> locations = new Vector<>();
        HCILocationInput input = new HCILocationInput();
        HciLocationConverter converter = new HciLocationConverter();
        input.setLoc(converter.toHciLocation(request.getLocation()));
        HCIServiceRequest_LocMatch locMatch = new HCIServiceRequest_LocMatch();
        locMatch.setInput(input);
        HCIServiceRequestFrame frame = new HCIServiceRequestFrame();
        // The request carries exactly one frame, so the answer is read from the first result
        // frame, index 0.
        frame.setId("0");
        frame.setMeth(HCIServiceMethod.LOC_MATCH);
        frame.setReq(locMatch);
        HCIRequest hciRequest = HciClientProvider.getConnectionRequestBuilder(context).buildRequest(Collections.singletonList(frame));
        try {
            HCIResult result = new HciClient(context).execute(connection, hciRequest, listener);
            HCIServiceResultFrame answer = result.getSvcResL().get(0);
            // A missing res object or a missing match object gives null here, so an answer without
            // matches yields the empty list instead of failing.
            JsonObject match = answer.getRes() == null ? null : answer.getRes().getAsJsonObject("match");
            if (match != null && match.has("locL")) {
                // The common block is parsed once and reused for every location in the list.
                HCICommon common = HciClient.createGson().fromJson(answer.getRes().get("common"), HCICommon.class);
                for (JsonElement element : match.getAsJsonArray("locL")) {
                    locations.add(converter.convertLocation(HciClient.createGson().fromJson(element, HCILocation.class), common));
                }
            }
        } catch (ErrorInfo e) {
            // A cancelled connection ends without notifying the listener; in either case the
            // method still returns the list.
            if (listener != null && !connection.isCancelled()) {
                listener.onAppError(e);
            }
        }
        return locations;
    }

    /**
     * A location for a stored text: a location data string ("A=1@O=name@...") or a plain name.
     * Null or empty text gives null.
     */
    public static Location parse(String text) {
        if (text == null || text.length() == 0) {
            return null;
        }
        // Text holding both '=' and '@' goes to the two-argument constructor, so "A=1@O=name"
        // takes that path while "Main Station" becomes a plain-named location.
        return text.contains("=") && text.contains("@") ? new Location(null, text) : new Location(text);
    }
}
