package de.talnolor.utils;

import android.content.Context;

import de.talnolor.common.R;
import de.talnolor.data.GeoPoint;

/**
 * Names a location found by positioning.
 */
public final class LocationNameFormatter {

	private LocationNameFormatter() {
	}

	/** The current-position text followed by the point's coordinates. */
	public static String formatLocation(Context context, GeoPoint point) {
		return context.getString(R.string.haf_current_position) + " (" + DisplayFormatter.formatGeoCoordinate(context, point) + ")";
	}
}
