/*
 * Writes a location chosen for the station board form into the form's JourneyRequest. onResult
 * forwards picker results to setLocation. setLocation picks the field by request code, hands the
 * changed request back to the form, and then tells the listener which event happened, but only for
 * a non-null location. The request is fetched from the provider on every call, so the helper keeps
 * no request of its own.
 */
package de.talnolor.input.station;

import de.talnolor.app.AppContext;
import de.talnolor.data.Location;
import de.talnolor.data.request.stationtable.JourneyRequest;
import de.talnolor.data.request.stationtable.SearchRequestProvider;
import de.talnolor.input.datetime.StationMapListener;
import de.talnolor.input.picker.ResultCallback;
import de.talnolor.ui.stationtable.request.RequestEvent;
import de.talnolor.ui.stationtable.request.RequestEventListener;

/**
 * Puts the locations picked for a station board request (input screen, history, map, position) into the form's
 * request. Request code 300 sets the direction, 200 a location found from the device position, others the station.
 */
public class StationInputHelper implements ResultCallback, de.talnolor.core.provider.HistoryProvider {

    public static final int REQUEST_DIRECTION = 300;
    public static final int REQUEST_NEARBY = 200;

    private final SearchRequestProvider provider;
    private final StationMapListener form;
    private final RequestEventListener listener;

    public StationInputHelper(AppContext appContext, SearchRequestProvider provider, StationMapListener form,
                              RequestEventListener listener) {
        this.provider = provider;
        this.form = form;
        this.listener = listener;
    }

    public void setLocation(Location location, int requestCode) {
        // The provider must hold a JourneyRequest; any other request type fails this cast with a
        // ClassCastException.
        JourneyRequest request = (JourneyRequest) provider.getSearchRequest();
        if (requestCode == REQUEST_DIRECTION) {
            // A null location clears the direction instead of storing a one-element array that
            // holds null.
            request.setDirectionLocations(location == null ? null : new Location[]{location});
        } else {
            request.setLocation(location);
        }
        form.setRequest(request);
        // Clearing a field (null location) still updates the form but sends no event.
        if (location != null && listener != null) {
            // Only the nearby code reports LAST_LOCATION; codes 300 and 100 both report
            // LOCATION_SELECTED.
            listener.onRequestEvent(requestCode == REQUEST_NEARBY ? RequestEvent.LAST_LOCATION : RequestEvent.LOCATION_SELECTED);
        }
    }

    @Override
    public void onResult(Location location, int requestCode) {
        setLocation(location, requestCode);
    }
}
