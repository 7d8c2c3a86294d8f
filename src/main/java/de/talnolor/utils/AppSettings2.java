package de.talnolor.utils;

import android.content.Context;

import de.talnolor.ui.planner.map.StationTextProvider;

/**
 * The station listener of a map screen: it keeps the provider of the texts shown for a station.
 */
public class AppSettings2 {

	final Context context;
	final StationTextProvider stationTextProvider;

	public AppSettings2(Context context, StationTextProvider stationTextProvider) {
		this.context = context;
		this.stationTextProvider = stationTextProvider;
	}
}
