package de.talnolor.utils;

import de.talnolor.app.TalnolorBaseApp;
import de.talnolor.data.Location;
import de.talnolor.location.CurrentLocation;
import de.talnolor.location.LocationListener;
import de.talnolor.location.LocationProviderFactory;
import de.talnolor.location.LocationUpdate;
import de.talnolor.nav.Screen;
import de.talnolor.positioning.request.LocationResultCallback;

/**
 * Resolves a location input for the callback: a given location is handed on as it is; without
 * one the device position is looked up and handed on as a current-position location, or null
 * when none is found.
 */
public class LocationRequest implements LocationListener {

	private final TalnolorBaseApp activity;
	private final Location location;
	private final LocationResultCallback callback;
	private final int index;

	public LocationRequest(TalnolorBaseApp activity, Screen screen, Location location, LocationResultCallback callback, int index) {
		this.activity = activity;
		this.location = location;
		this.callback = callback;
		this.index = index;
	}

	public void start() {
		if (location != null) {
			callback.onLocationSelected(location, index);
		} else {
			LocationProviderFactory.getInstance(activity).requestLocation(new de.talnolor.location.request.LocationRequest(this));
		}
	}

	@Override
	public void onLocationFound(CurrentLocation current) {
		String name = LocationNameFormatter.formatLocation(activity, current.getGeoPoint());
		Location result = new Location(name, "A=2@O=" + name + "@X=" + current.getLongitude() + "@Y=" + current.getLatitude());
		result.setX(current.getLongitude());
		result.setY(current.getLatitude());
		result.setType(2);
		result.setFromGps(true);
		callback.onLocationSelected(result, index);
	}

	@Override
	public void onLocationError(LocationUpdate error) {
		callback.onLocationSelected(null, index);
	}

	@Override
	public void onTimeout() {
		callback.onLocationSelected(null, index);
	}
}
