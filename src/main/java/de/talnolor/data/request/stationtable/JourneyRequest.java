package de.talnolor.data.request.stationtable;

import de.talnolor.data.DateTime;
import de.talnolor.data.Location;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.request.SearchRequest;
import de.talnolor.input.departure.RequestSource;
import de.talnolor.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Hashtable;

/**
 * A departure or arrival board request: the station, the time, and the filters. Its text form
 * ({@link #serialize()}) is "key=value" pairs joined by "&amp;".
 */
public class JourneyRequest extends SearchRequest implements RequestSource {

	private boolean departure;
	private Location[] directionLocations;
	private int duration;
	private TalnolorDataTypes.RealtimeMode realtimeMode = TalnolorDataTypes.RealtimeMode.REALTIME;
	private boolean stationEquivalentFilter;
	private boolean p2wAvailable;

	/** A board for the station at the given time (null: now). */
	public JourneyRequest(Location location, DateTime dateTime, boolean departure) {
		setLocation(location);
		setDateTime(dateTime);
		this.departure = departure;
	}

	public JourneyRequest(JourneyRequest other) {
		this(other.serialize());
	}

	/** Reads the text form of {@link #serialize()}. */
	public JourneyRequest(String text) {
		Hashtable<String, String> params = StringUtils.parseParams(text);
		setLocation(params.containsKey("S") ? new Location(null, params.get("S")) : null);
		setDateTime(params.containsKey("D") ? DateTime.parse(params.get("D")) : null);
		departure = !"0".equals(params.get("dep"));
		directionLocations = params.containsKey("dir") ? new Location[]{new Location(null, params.get("dir"))} : null;
		setProducts(params.get("P"));
		duration = params.containsKey("dur") ? Integer.parseInt(params.get("dur")) : 0;
		if (params.containsKey("rt")) {
			realtimeMode = TalnolorDataTypes.RealtimeMode.valueOf(params.get("rt"));
		}
		stationEquivalentFilter = "1".equals(params.get("eq"));
	}

	public String serialize() {
		StringBuilder text = new StringBuilder();
		append(text, "T", "J");
		append(text, "S", getLocation() != null ? getLocation().getData() : null);
		append(text, "D", getDateTime() != null ? getDateTime().format(true) : null);
		append(text, "dep", departure ? "1" : "0");
		append(text, "dir", directionLocations != null && directionLocations.length > 0 ? directionLocations[0].getData() : null);
		append(text, "P", getProducts());
		append(text, "dur", String.valueOf(duration));
		append(text, "rt", realtimeMode.name());
		append(text, "eq", stationEquivalentFilter ? "1" : "0");
		return text.toString();
	}

	private static void append(StringBuilder text, String key, String value) {
		if (value == null) {
			return;
		}
		try {
			text.append(text.length() > 0 ? "&" : "").append(key).append('=').append(URLEncoder.encode(value, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Departures (else arrivals). */
	public boolean isDeparture() {
		return departure;
	}

	public void setDeparture(boolean departure) {
		this.departure = departure;
	}

	/** Only journeys going to these stations; null for all. */
	public Location[] getDirectionLocations() {
		return directionLocations;
	}

	public void setDirectionLocations(Location[] directionLocations) {
		this.directionLocations = directionLocations;
	}

	/** Minutes the board covers; 0 for the server's default. */
	public int getDuration() {
		return duration;
	}

	public TalnolorDataTypes.RealtimeMode getRealtimeMode() {
		return realtimeMode;
	}

	/** Whether stops that count as the same station are shown together. */
	public boolean isStationEquivalentFilter() {
		return stationEquivalentFilter;
	}

	/** Whether tickets can be bought for the board's journeys (set from the result). */
	public boolean isP2wAvailable() {
		return p2wAvailable;
	}
}
