package de.talnolor.data;

/**
 * A subscription that the server monitors itself: a connection, journey, interval or region with
 * the stations and times it covers. Built with {@link PushEntryBuilder}.
 */
public class MonitoredPushEntry extends PushSubscription {

	Location startLocation;
	Location destinationLocation;
	DateTime journeyStartTime;
	DateTime journeyDestTime;
	int regionId = -1;
	String regionName;
	int noRealtimeInfoMessage = -1;

	MonitoredPushEntry() {
	}

	@Override
	public int getType() {
		if (regionId != -1) {
			return TYPE_REGION;
		} else if (getJourney() != null) {
			return TYPE_JOURNEY;
		} else if (getConnection() != null) {
			return TYPE_CONNECTION;
		}
		return TYPE_INTERVAL;
	}

	/** First day of the monitored days: the start of the operating period, else the journey's start. */
	public DateTime getBeginDate() {
		OperatingPeriod period = getOperatingPeriod();
		return period != null ? period.getFrom() : journeyStartTime;
	}

	/** Last day of the monitored days: the end of the operating period, else the journey's start. */
	public DateTime getEndDate() {
		OperatingPeriod period = getOperatingPeriod();
		return period != null ? period.getTo() : journeyStartTime;
	}

	private OperatingPeriod getOperatingPeriod() {
		if (getConnection() != null) {
			return getConnection().getOpDays();
		}
		if (getJourney() != null && getJourney().getAllStops() != null) {
			return getJourney().getAllStops().getOperatingPeriod();
		}
		return null;
	}

	@Override
	public String getTitle() {
		return regionName != null ? regionName : super.getTitle();
	}

	@Override
	public String getLookupKey() {
		return regionId != -1 ? String.valueOf(regionId) : null;
	}

	@Override
	public void setLookupName(String name) {
		regionName = name;
	}

	public Location getStartLocation() {
		return startLocation;
	}

	public Location getDestinationLocation() {
		return destinationLocation;
	}

	public DateTime getJourneyStartTime() {
		return journeyStartTime;
	}

	public DateTime getJourneyDestTime() {
		return journeyDestTime;
	}

	/** The region watched, or -1. */
	public int getRegionId() {
		return regionId;
	}

	public String getRegionName() {
		return regionName;
	}

	/** The delay in minutes from which an alert comes, as stored: {@link #getDelay()}. */
	public int getInitialDelay() {
		return getDelay();
	}

	public void setInitialDelay(int initialDelay) {
		setDelay(initialDelay);
	}

	/** Minutes before departure to tell that no real-time data is there, or -1 for never. */
	public int getNoRealtimeInfoMessage() {
		return noRealtimeInfoMessage;
	}

	public void setNoRealtimeInfoMessage(int minutes) {
		this.noRealtimeInfoMessage = minutes;
	}

	public boolean[] getSelectedWeekdays() {
		return getWeekdays();
	}

	public void setSelectedWeekdays(boolean[] weekdays) {
		setWeekdays(weekdays);
	}
}
