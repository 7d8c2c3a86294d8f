/*
 * Forwards location results to the ARActivity. A found location passes its geo point to
 * handleLocation. A missing provider or a cancel shows the unavailable state, and any other error
 * shows the generic location error.
 */
package de.talnolor.ar;

import de.talnolor.location.CurrentLocation;
import de.talnolor.location.LocationListener;
import de.talnolor.location.LocationUpdate;

class ArDataCallback implements LocationListener
{
	final ARActivity activity;

	ArDataCallback(ARActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onLocationError(LocationUpdate error)
	{
		if (error == LocationUpdate.ERR_NO_PROVIDER)
		{
			activity.showLocationUnavailable();
		}
		else
		{
			activity.showLocationError();
		}
	}

	@Override
	public void onCancel()
	{
		activity.showLocationUnavailable();
	}

	@Override
	public void onLocationFound(CurrentLocation result)
	{
		activity.handleLocation(result.getGeoPoint());
	}
}
