/*
 * Sends one LocDetails request for a single location, with tariff data asked for, through the
 * caller's connection. The request frame is built first, wrapped into a full request by the
 * provider's builder and run by HciClient. The first result frame's locL entry and common block
 * are parsed with Gson and converted back into a Location. Only the fields the server returned are
 * then copied into the caller's object, which is updated in place.
 */
package de.talnolor.push;

import android.content.Context;

import com.google.gson.JsonArray;

import de.talnolor.app.ErrorInfo;
import de.talnolor.data.Location;
import de.talnolor.data.request.RequestListener;
import de.talnolor.data.adapter.JsonConnectionOverview;
import de.talnolor.hci.mappers.ConnectionMapper;
import de.talnolor.hci.mappers.HciLocationConverter;
import de.talnolor.hci.model.HCICommon;
import de.talnolor.hci.model.HCILocation;
import de.talnolor.hci.model.HCIRequest;
import de.talnolor.hci.model.HCIResult;
import de.talnolor.hci.model.HCIServiceMethod;
import de.talnolor.hci.model.HCIServiceRequestFrame;
import de.talnolor.hci.model.HCIServiceRequest_LocDetails;
import de.talnolor.hci.model.HCIServiceError;
import de.talnolor.hci.model.HCIServiceResultFrame;
import de.talnolor.push.hci.HciClient;
import de.talnolor.push.hci.HciClientProvider;

import java.util.Collections;

/**
 * Loads what the server knows about a location (LocDetails, res {"locL": [location]}) into it:
 * its id, type, coordinates, the products serving it and the fares from it.
 */
public class PushSubscriber {

    /**
     * True when the details arrived; a failed request is reported to the listener.
     */
    public static boolean subscribe(Context context, Location location, PushMode mode, TalnolorConnection connection, RequestListener listener) {
        HciLocationConverter converter = new HciLocationConverter();
        HCIServiceRequest_LocDetails details = new HCIServiceRequest_LocDetails();
        // The request carries exactly one location, which is why only the first locL entry of the
        // answer is read later.
        details.getLocL().add(converter.toHciLocation(location));
        // the details show the fares from the location too
        details.setGetTariff(true);
        HCIServiceRequestFrame frame = new HCIServiceRequestFrame();
        frame.setId("0");
        frame.setMeth(HCIServiceMethod.LOC_DETAILS);
        frame.setReq(details);
        HCIRequest request = HciClientProvider.getConnectionRequestBuilder(context).buildRequest(Collections.singletonList(frame));
        try {
            HCIResult result = new HciClient(context).execute(connection, request, listener);
            HCIServiceResultFrame answer = result.getSvcResL().get(0);
            // An error code other than OK, a missing res object or a missing locL all leave
            // locations null. Each of these ends in false without touching the location or telling
            // the listener.
            JsonArray locations = answer.getErr() == HCIServiceError.OK && answer.getRes() != null ? answer.getRes().getAsJsonArray("locL") : null;
            if (locations == null || locations.size() == 0) {
                return false;
            }
            HCILocation loaded = HciClient.createGson().fromJson(locations.get(0), HCILocation.class);
            // The converter takes the answer's common block along with the raw location. The raw
            // form stays around so the checks below can see which fields the server actually sent.
            Location found = converter.convertLocation(loaded, HciClient.createGson().fromJson(answer.getRes().get("common"), HCICommon.class));
            // A field is copied only when the raw answer carries it, so a sparse answer never
            // wipes values the location already had. Products are checked on the converted result
            // instead.
            if (loaded.getType() != null) {
                location.setType(found.getType());
            }
            if (loaded.getExtId() != null) {
                location.setId(found.getId());
            }
            if (loaded.getCrd() != null) {
                location.setX(found.getX());
                location.setY(found.getY());
            }
            if (!found.getProducts().isEmpty()) {
                location.setProducts(found.getProducts());
            }
            if (loaded.getTrfRes() != null) {
                location.setConnectionOverview(new JsonConnectionOverview(ConnectionMapper.tariff(loaded.getTrfRes(), null)));
            }
            return true;
        } catch (ErrorInfo e) {
            // A cancelled connection is not reported to the listener, since the request was ended
            // on purpose.
            if (listener != null && !connection.isCancelled()) {
                listener.onAppError(e);
            }
            return false;
        }
    }
}
