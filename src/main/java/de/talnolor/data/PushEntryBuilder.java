/*
 * Fills one MonitoredPushEntry through chained setters, writing its package-private fields
 * directly and its inherited settings through the subscription's setters; build hands back that
 * entry.
 */
package de.talnolor.data;

import de.talnolor.data.request.connection.ConnectionRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a {@link MonitoredPushEntry}. Each setter returns the builder.
 */
public class PushEntryBuilder {

	/**
	 * Made once per builder, so build always returns this same object and setters called
	 * afterwards still change it.
	 */
	private final MonitoredPushEntry entry = new MonitoredPushEntry();

	public PushEntryBuilder setStatus(String status) {
		entry.setStatus(status);
		return this;
	}

	public PushEntryBuilder setPartDescription(String partDescription) {
		entry.setPartDescription(partDescription);
		return this;
	}

	public PushEntryBuilder setRequest(ConnectionRequest request) {
		entry.setRequest(request);
		return this;
	}

	public PushEntryBuilder setConnection(Connection connection) {
		entry.setConnection(connection);
		return this;
	}

	public PushEntryBuilder setJourney(RequestRepository journey) {
		entry.setJourney(journey);
		return this;
	}

	public PushEntryBuilder setStartLocation(Location location) {
		entry.startLocation = location;
		return this;
	}

	public PushEntryBuilder setDestinationLocation(Location location) {
		entry.destinationLocation = location;
		return this;
	}

	public PushEntryBuilder setJourneyStartTime(DateTime time) {
		entry.journeyStartTime = time;
		return this;
	}

	public PushEntryBuilder setJourneyDestTime(DateTime time) {
		entry.journeyDestTime = time;
		return this;
	}

	/**
	 * What gets set decides the entry's getType: a region id other than -1 wins, then a journey,
	 * then a connection, else interval.
	 */
	public PushEntryBuilder setRegionId(int regionId) {
		entry.regionId = regionId;
		return this;
	}

	public PushEntryBuilder setRegionName(String regionName) {
		entry.regionName = regionName;
		return this;
	}

	/** Ids of the channels alerts go to. */
	public PushEntryBuilder setSubscribedChannels(List<String> channelIds) {
		// Copied, so later changes to the caller's list do not reach the entry; a null list throws
		// NullPointerException.
		entry.setChannelIds(new ArrayList<>(channelIds));
		return this;
	}

	public MonitoredPushEntry build() {
		return entry;
	}
}
