/*
 * Receives the outcome of one location request. All three outcomes take the same path: the
 * registration is dropped, loading is switched off, and the view model gets the location, or null
 * on error or timeout.
 */
package de.talnolor.emergencycontact.gethelp;

import de.talnolor.location.CurrentLocation;
import de.talnolor.location.LocationListener;
import de.talnolor.location.LocationUpdate;

class LocationCallback implements LocationListener {
	final GetHelpViewModel viewModel;

	LocationCallback(GetHelpViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public void onLocationError(LocationUpdate locationUpdate) {
		handleLocation(null);
	}

	@Override
	public void onTimeout() {
		handleLocation(null);
	}

	@Override
	public void onLocationFound(CurrentLocation currentLocation) {
		handleLocation(currentLocation);
	}

	private void handleLocation(CurrentLocation currentLocation) {
		// Releases the registration once any result, error or timeout arrives, before the view
		// model acts on it.
		viewModel.locationService.unregister(viewModel.requestId);
		viewModel.loading.postValue(false);
		viewModel.onLocationReceived(currentLocation);
	}
}
