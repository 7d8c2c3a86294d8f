package de.talnolor.data.request.trainsearch;

import de.talnolor.data.DateTime;
import de.talnolor.data.Location;

/**
 * A search for a train by its number, optionally at a station and a time.
 */
public class TrainSearchRequest {

	private String trainNumber;
	private Location station;
	private DateTime dateTime;
	private boolean useCurrentDate;
	private boolean useCurrentTime;
	private String uicFilter;

	public String getTrainNumber() {
		return trainNumber;
	}

	public void setTrainNumber(String trainNumber) {
		this.trainNumber = trainNumber;
	}

	public Location getStation() {
		return station;
	}

	public void setStation(Location station) {
		this.station = station;
	}

	public DateTime getDateTime() {
		return dateTime;
	}

	public void setDateTime(DateTime dateTime) {
		this.dateTime = dateTime;
	}

	/** Whether the search runs on the day it is sent rather than on the date of {@link #getDateTime()}. */
	public boolean isUseCurrentDate() {
		return useCurrentDate;
	}

	public void setUseCurrentDate(boolean useCurrentDate) {
		this.useCurrentDate = useCurrentDate;
	}

	/** Whether the search runs at the time it is sent rather than at the time of {@link #getDateTime()}. */
	public boolean isUseCurrentTime() {
		return useCurrentTime;
	}

	public void setUseCurrentTime(boolean useCurrentTime) {
		this.useCurrentTime = useCurrentTime;
	}

	/** Country (UIC) codes the trains are limited to, or null. */
	public String getUicFilter() {
		return uicFilter;
	}

	public void setUicFilter(String uicFilter) {
		this.uicFilter = uicFilter;
	}
}
