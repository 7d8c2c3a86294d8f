/*
 * Assembles a station-board service request (departures or arrivals at one location) from a
 * JourneyRequest, combining its fields with limits read from the app configuration.
 * buildStationBoardRequest puts everything into one frame with method STATION_BOARD, inside a
 * request from the inherited createRequest. Both mappers are built once in the constructor. The
 * location converter turns app locations into HCI locations for the board and direction fields,
 * while result parsing goes through a fresh converter.
 */
package de.talnolor.hci.requests;

import de.talnolor.app.AppConfig;
import de.talnolor.data.DateTime;
import de.talnolor.data.RequestRepository;
import de.talnolor.data.request.stationtable.JourneyRequest;
import de.talnolor.hci.model.HCIJourneyFilter;
import de.talnolor.hci.model.HCIJourneyFilterMode;
import de.talnolor.hci.model.HCIJourneyFilterType;
import de.talnolor.hci.model.HCIRequest;
import de.talnolor.hci.model.HCIRequestConfig;
import de.talnolor.hci.model.HCIResult;
import de.talnolor.hci.model.HCIServiceMethod;
import de.talnolor.hci.model.HCIServiceRequestFrame;
import de.talnolor.hci.model.HCIServiceRequest_StationBoard;
import de.talnolor.hci.model.HCIStationBoardType;
import de.talnolor.utils.HciCallback;
import de.talnolor.utils.HciConnection;
import de.talnolor.utils.HciProfile;

import java.util.LinkedList;
import java.util.List;

public class StationBoardRequestBuilder extends HciRequestBuilder {

    /**
     * Created in the constructor and handed out through the getter; this class itself does not
     * call it.
     */
    private de.talnolor.hci.mappers.StationBoardMapper stationBoardMapper;

    /**
     * Converts app locations into HCI locations for the board station and the direction filter.
     */
    private de.talnolor.hci.mappers.HciLocationConverter journeyMapper;

    public StationBoardRequestBuilder(String accessId, String version, HciConnection connection, HciProfile profile, HciCallback callback) {
        super(accessId, version, connection, profile, callback, null);
        this.stationBoardMapper = new de.talnolor.hci.mappers.StationBoardMapper();
        this.journeyMapper = new de.talnolor.hci.mappers.HciLocationConverter();
    }

    public de.talnolor.hci.mappers.StationBoardMapper getStationBoardMapper() {
        return stationBoardMapper;
    }

    /**
     * Throws IllegalArgumentException for a null request; a null dateTime is allowed and leaves
     * date and time unset. The returned request holds exactly one frame.
     */
    public HCIRequest buildStationBoardRequest(JourneyRequest request, DateTime dateTime) {
        if (request == null) {
            throw new IllegalArgumentException("parameter may not be null");
        }
        HCIRequest result = createRequest();

        List<HCIServiceRequestFrame> frames = new LinkedList<HCIServiceRequestFrame>();

        HCIServiceRequestFrame frame = new HCIServiceRequestFrame();
        HCIRequestConfig cfg = createRequestConfig();
        // The realtime mode comes from the request, converted by HciConverter, and is stored in
        // the frame config rather than in the board payload.
        cfg.setRtMode(de.talnolor.data.convert.HciConverter.toRealtimeMode(request.getRealtimeMode()));
        frame.setCfg(cfg);
        frame.setMeth(HCIServiceMethod.STATION_BOARD);

        HCIServiceRequest_StationBoard req = new HCIServiceRequest_StationBoard();
        if (dateTime != null) {
            req.setDate(de.talnolor.data.convert.HciConverter.formatDateCompact(dateTime));
            req.setTime(de.talnolor.data.convert.HciConverter.formatTime(dateTime));
        }
        AppConfig config = AppConfig.getInstance();
        // Both keys default to 0, and only positive values are applied, so a missing or
        // non-positive setting leaves duration and journey limit unset. Example: config duration
        // 60 and request duration 30 send 30; config 60 and request 0 send 60.
        int max_duration = config.getInt("STATIONTABLE_REQUEST_MAX_DURATION", 0);
        int max_journeys = config.getInt("STATIONTABLE_REQUEST_MAX_JOURNEY", 0);
        if (max_duration > 0) {
            req.setDur(max_duration);
        }
        // a duration given by the request overrides the configured one
        if (request.getDuration() > 0) {
            req.setDur(request.getDuration());
        }
        if (max_journeys > 0) {
            req.setMaxJny(max_journeys);
        }
        req.setType(request.isDeparture() ? HCIStationBoardType.DEP : HCIStationBoardType.ARR);

        // The board location is only sent when it has a name; otherwise stbLoc stays unset.
        if (request.getLocation() != null && request.getLocation().getName() != null) {
            req.setStbLoc(journeyMapper.toHciLocation(request.getLocation()));
        }

        // The filter list is set even when empty; a non-empty product string becomes a single PROD
        // filter in BIT mode, with the string passed through unchanged.
        List<HCIJourneyFilter> journeyFilterL = new LinkedList<HCIJourneyFilter>();
        if (request.getProducts() != null && request.getProducts().length() > 0) {
            HCIJourneyFilter filter = new HCIJourneyFilter();
            filter.setType(HCIJourneyFilterType.PROD);
            filter.setMode(HCIJourneyFilterMode.BIT);
            filter.setValue(request.getProducts());
            journeyFilterL.add(filter);
        }
        req.setJnyFltrL(journeyFilterL);

        // Only the first direction location is sent, so the array needs at least one entry
        // whenever it is non-null.
        if (request.getDirectionLocations() != null) {
            req.setDirLoc(journeyMapper.toHciLocation(request.getDirectionLocations()[0]));
        }
        // The equivalence flag is only set when requested; false leaves the field untouched.
        if (request.isStationEquivalentFilter()) {
            req.setStbFltrEquiv(true);
        }
        frame.setReq(req);

        frames.add(frame);
        result.setSvcReqL(frames);
        return result;
    }

    /**
     * Converts the journeys of a board result into journeys of the app.
     */
    public List<RequestRepository> parseStationBoardResult(HCIResult result) {
        return new de.talnolor.hci.mappers.HciLocationConverter().parseJourneys(result);
    }

}
