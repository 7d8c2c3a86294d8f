/*
 * Starts the fragment's search automatically when the station input helper reports a request
 * event, depending on the app's location input mode and on whether a start location is set.
 */
package de.talnolor.ui.stationtable.request;

import de.talnolor.app.AppSettings;
import de.talnolor.app.LocationInputMode;

class AutoRequestListener implements RequestEventListener {

    final StationTableRequestFragment fragment;

    AutoRequestListener(StationTableRequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRequestEvent(RequestEvent event) {
        LocationInputMode inputMode = AppSettings.getInstance().getLocationInputMode();
        // Every event starts a search except in MANUAL_ONLY mode. In LOCATION_INPUT mode only a
        // LAST_LOCATION event starts one. A null location never starts one, so no error message
        // appears from sendRequestFromInput.
        if (inputMode != LocationInputMode.MANUAL_ONLY && (inputMode != LocationInputMode.LOCATION_INPUT || event == RequestEvent.LAST_LOCATION)
                && fragment.request.getLocation() != null) {
            fragment.sendRequestFromInput();
        }
    }
}
