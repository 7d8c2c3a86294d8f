package de.talnolor.hci.requests;

import de.talnolor.data.DateTime;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.convert.HciConverter;
import de.talnolor.hci.mappers.ConnectionMapper;
import de.talnolor.hci.mappers.HciLocationConverter;
import de.talnolor.hci.model.HCIJourneyFilter;
import de.talnolor.hci.model.HCIJourneyFilterMode;
import de.talnolor.hci.model.HCIJourneyFilterType;
import de.talnolor.hci.model.HCIRequest;
import de.talnolor.hci.model.HCIServiceMethod;
import de.talnolor.hci.model.HCIServiceRequestFrame;
import de.talnolor.hci.model.HCIServiceRequest_Reconstruction;
import de.talnolor.hci.model.HCIServiceRequest_TripSearch;
import de.talnolor.utils.HciCallback;
import de.talnolor.utils.HciConnection;
import de.talnolor.utils.HciProfile;

import java.util.Collections;

/**
 * Builds the request for a connection search (one TripSearch frame) or, for a request made from a
 * reconstruction key, for rebuilding that connection (one Reconstruction frame).
 */
public class ConnectionRequestBuilder extends HciRequestBuilder {

    private final HciLocationConverter locationConverter = new HciLocationConverter();
    private final ConnectionMapper parser = new ConnectionMapper();

    public ConnectionRequestBuilder(String accessId, String version, HciConnection connection, HciProfile profile, HciCallback callback) {
        super(accessId, version, connection, profile, callback, null);
    }

    public ConnectionMapper getParser() {
        return parser;
    }

    public HCIRequest buildRequest(ConnectionRequest request) {
        HCIServiceRequestFrame frame = new HCIServiceRequestFrame();
        frame.setId("0");
        frame.setCfg(createRequestConfig());
        if (request.getReconstructionKey() != null) {
            frame.setMeth(HCIServiceMethod.RECONSTRUCTION);
            HCIServiceRequest_Reconstruction reconstruction = new HCIServiceRequest_Reconstruction();
            reconstruction.setCtxRecon(request.getReconstructionKey());
            // A rebuilt connection brings the stops of its journeys, so their details can be shown.
            reconstruction.setGetPasslist(true);
            frame.setReq(reconstruction);
        } else {
            frame.setMeth(HCIServiceMethod.TRIP_SEARCH);
            HCIServiceRequest_TripSearch search = new HCIServiceRequest_TripSearch();
            search.getDepLocL().add(locationConverter.toHciLocation(request.getStart()));
            search.getArrLocL().add(locationConverter.toHciLocation(request.getTarget()));
            DateTime time = request.getDateTime();
            // Without a time the server searches from now.
            if (time != null) {
                search.setOutDate(HciConverter.formatDateCompact(time));
                search.setOutTime(HciConverter.formatTime(time));
            }
            search.setOutFrwd(request.isDeparture());
            search.setLiveSearch(request.isLiveSearch());
            // As on the station board, a product filter is sent as one PROD filter in BIT mode.
            if (request.getProducts() != null && request.getProducts().length() > 0) {
                HCIJourneyFilter filter = new HCIJourneyFilter();
                filter.setType(HCIJourneyFilterType.PROD);
                filter.setMode(HCIJourneyFilterMode.BIT);
                filter.setValue(request.getProducts());
                search.getJnyFltrL().add(filter);
            }
            frame.setReq(search);
        }
        return buildRequest(Collections.singletonList(frame));
    }
}
