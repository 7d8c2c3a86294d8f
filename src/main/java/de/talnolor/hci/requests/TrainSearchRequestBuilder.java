/*
 * Turns a train search into an HCI request and turns its answer into journeys.
 * buildTrainSearchRequest fills one JourneyMatch frame from the request and wraps it through the
 * base builder. parseTrainSearchResult reads the first result frame and decodes its common block
 * once. It then converts each journey that has stops, through toJson, into the JSON that
 * JourneyConnectionSection is built from. Products are looked up in that common block by each
 * journey's prodX index.
 */
package de.talnolor.hci.requests;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import de.talnolor.app.ErrorInfo;
import de.talnolor.data.DateTime;
import de.talnolor.data.Journey;
import de.talnolor.data.adapter.ConnectionJsonConverter;
import de.talnolor.data.adapter.JourneyConnectionSection;
import de.talnolor.data.convert.HciConverter;
import de.talnolor.data.request.trainsearch.TrainSearchRequest;
import de.talnolor.hci.mappers.HciLocationConverter;
import de.talnolor.hci.model.HCICommon;
import de.talnolor.hci.model.HCIJourney;
import de.talnolor.hci.model.HCIJourneyFilter;
import de.talnolor.hci.model.HCIJourneyFilterMode;
import de.talnolor.hci.model.HCIJourneyFilterType;
import de.talnolor.hci.model.HCIJourneyStop;
import de.talnolor.hci.model.HCIProduct;
import de.talnolor.hci.model.HCIRequest;
import de.talnolor.hci.model.HCIResult;
import de.talnolor.hci.model.HCIServiceError;
import de.talnolor.hci.model.HCIServiceMethod;
import de.talnolor.hci.model.HCIServiceRequestFrame;
import de.talnolor.hci.model.HCIServiceRequest_JourneyMatch;
import de.talnolor.hci.model.HCIServiceResultFrame;
import de.talnolor.push.hci.HciClient;
import de.talnolor.utils.HciCallback;
import de.talnolor.utils.HciConnection;
import de.talnolor.utils.HciProfile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds the request of a train search (one JourneyMatch frame: the train number, the date and time, the station and
 * the country filter) and reads the trains found, each a journey with all its stops.
 */
public class TrainSearchRequestBuilder extends HciRequestBuilder {

    private final HciLocationConverter locationConverter = new HciLocationConverter();

    public TrainSearchRequestBuilder(String accessId, String version, HciConnection connection, HciProfile profile, HciCallback callback) {
        super(accessId, version, connection, profile, callback, null);
    }

    /** Date and time are those of the request, or now where it asks for the current date or time. */
    public HCIRequest buildTrainSearchRequest(TrainSearchRequest request) {
        // now is read once, so a date and a time that both fall back to it come from the same
        // instant.
        DateTime now = new DateTime();
        DateTime time = request.getDateTime() != null ? request.getDateTime() : now;
        HCIServiceRequest_JourneyMatch match = new HCIServiceRequest_JourneyMatch();
        match.setInput(request.getTrainNumber());
        // The current-date and current-time flags act separately. With only isUseCurrentDate set,
        // a request for 18:30 on another day sends today's date with 18:30.
        match.setDate(HciConverter.formatDateCompact(request.isUseCurrentDate() ? now : time));
        match.setTime(HciConverter.formatTime(request.isUseCurrentTime() ? now : time));
        // Without a station, stbLoc stays unset and the match is not tied to a stop.
        if (request.getStation() != null) {
            match.setStbLoc(locationConverter.toHciLocation(request.getStation()));
        }
        // A null or empty UIC filter adds no filter; otherwise one UIC filter in INC mode carries
        // the whole string.
        if (request.getUicFilter() != null && request.getUicFilter().length() > 0) {
            HCIJourneyFilter filter = new HCIJourneyFilter();
            filter.setType(HCIJourneyFilterType.UIC);
            filter.setMode(HCIJourneyFilterMode.INC);
            filter.setValue(request.getUicFilter());
            match.getJnyFltrL().add(filter);
        }
        HCIServiceRequestFrame frame = new HCIServiceRequestFrame();
        frame.setId("0");
        frame.setCfg(createRequestConfig());
        frame.setMeth(HCIServiceMethod.JOURNEY_MATCH);
        frame.setReq(match);
        return buildRequest(Collections.singletonList(frame));
    }

    /** The trains of the answer in its order; an error answer throws with the server's text. */
    public List<Journey> parseTrainSearchResult(HCIResult result) throws ErrorInfo {
        List<Journey> journeys = new ArrayList<>();
        // Only the first result frame is read; a null or empty svcResL counts as no frame.
        HCIServiceResultFrame frame = result.getSvcResL() == null || result.getSvcResL().isEmpty() ? null : result.getSvcResL().get(0);
        if (frame == null || frame.getErr() != HCIServiceError.OK) {
            // The code is -1 in every case. The text is the server's errTxt, or the error's string
            // form when errTxt is null, and it is null when there is no frame at all.
            throw new ErrorInfo(-1, frame == null ? null : frame.getErrTxt() != null ? frame.getErrTxt() : String.valueOf(frame.getErr()));
        }
        JsonObject res = frame.getRes();
        // common is decoded once and shared by every journey. It is null when res is null, and
        // Gson also gives null for the missing element when res has no common.
        HCICommon common = res == null ? null : HciClient.createGson().fromJson(res.get("common"), HCICommon.class);
        // The loop guard ends at once when res is null or lacks jnyL, so such an answer gives an
        // empty list instead of an error.
        for (int i = 0; res != null && res.has("jnyL") && i < res.getAsJsonArray("jnyL").size(); i++) {
            HCIJourney jny = HciClient.createGson().fromJson(res.getAsJsonArray("jnyL").get(i), HCIJourney.class);
            // Journeys without stops are skipped because toJson needs a first and a last stop. For
            // example, three journeys of which one has an empty stop list give two.
            if (!jny.getStopL().isEmpty()) {
                journeys.add(new JourneyConnectionSection(toJson(jny, common)));
            }
        }
        return journeys;
    }

    /** The journey as a journey section from its first to its last stop (JourneyConnectionSection). */
    private JsonObject toJson(HCIJourney jny, HCICommon common) {
        // Builds the shape handed to JourneyConnectionSection: a class tag, the stops with the
        // first and last as depSt and arrSt, the departure date, empty parTr and msg arrays, and a
        // journey object.
        JsonObject json = new JsonObject();
        json.addProperty("class", "JourneyCS");
        JsonArray stops = new JsonArray();
        for (HCIJourneyStop stop : jny.getStopL()) {
            stops.add(locationConverter.toStopJson(stop, common));
        }
        // depSt and arrSt are the same elements that stops holds, so a journey with a single stop
        // has that stop as both.
        json.add("depSt", stops.get(0));
        json.add("arrSt", stops.get(stops.size() - 1));
        json.add("stops", stops);
        // The journey's date string is parsed to a DateTime and serialized with
        // ConnectionJsonConverter's Gson rather than HciClient's.
        json.add("depDate", ConnectionJsonConverter.createGson().toJsonTree(HciConverter.parseDate(jny.getDate()), DateTime.class));
        json.add("parTr", new JsonArray());
        json.add("msg", new JsonArray());
        JsonObject journey = new JsonObject();
        // No product is found when prodX is below 0, common is null or its product list is null.
        // Then name, lineName and cat are left out. Otherwise prodX 2, for example, takes the
        // third entry of prodL.
        HCIProduct product = jny.getProdX() >= 0 && common != null && common.getProdL() != null ? common.getProdL().get(jny.getProdX()) : null;
        if (product != null) {
            json.addProperty("name", product.getName());
            journey.addProperty("lineName", product.getLine());
            journey.addProperty("cat", product.getCat());
        }
        // dest is added only when dirTxt is present, so without a product or a direction journey
        // stays an empty object.
        if (jny.getDirTxt() != null) {
            journey.addProperty("dest", jny.getDirTxt());
        }
        json.add("journey", journey);
        return json;
    }
}
