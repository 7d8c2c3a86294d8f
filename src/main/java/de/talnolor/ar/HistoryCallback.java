package de.talnolor.ar;

import de.talnolor.data.Location;
import de.talnolor.data.RequestRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * One station shown in the AR view with the departures last loaded for it.
 */
class HistoryCallback
{
	private final Location station;
	private List<RequestRepository> departures = new ArrayList<>();

	HistoryCallback(Location station)
	{
		this.station = station;
	}

	Location getStation()
	{
		return station;
	}

	List<RequestRepository> getDepartures()
	{
		return departures;
	}

	void setDepartures(List<RequestRepository> departures)
	{
		this.departures = departures;
	}
}
