package de.talnolor.data.request.connection;

import de.talnolor.data.DateTime;
import de.talnolor.data.Location;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.request.SearchRequest;
import de.talnolor.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The parameters of a connection search: start, target, vias, time and options. Its text form
 * ({@link #getRequestParams()}) is "key=value" pairs joined by "&amp;", which {@link #parse} reads back.
 */
public class ConnectionRequest extends SearchRequest {

	private Location start;
	private Location target;
	private final List<Location> vias = new ArrayList<>();
	private boolean departure = true;
	private int minChangeTime = -1;
	private int timeOffset;
	private int verbundId = -1;
	private String reconstructionKey;
	private TalnolorDataTypes.SearchMode searchMode = TalnolorDataTypes.SearchMode.ONLINE;
	private boolean onlineOnly;
	private boolean bicycle;
	private boolean wheelchair;
	private boolean sloped;
	private boolean blind;
	private boolean liveSearch;
	private boolean pushEnabled;
	private boolean searchForward = true;
	private boolean enabled = true;

	/** A search from start to target at the given time (null: now). */
	public ConnectionRequest(Location start, Location target, DateTime dateTime) {
		this.start = start;
		this.target = target;
		setDateTime(dateTime);
	}

	public ConnectionRequest(ConnectionRequest other) {
		this(new Hashtable<>(other.toParams()));
	}

	/** Reads the pairs of {@link #getRequestParams()}; missing keys keep their defaults. */
	public ConnectionRequest(Hashtable<String, String> params) {
		start = readLocation(params.get("S"));
		target = readLocation(params.get("Z"));
		for (int i = 0; params.containsKey("V" + i); i++) {
			vias.add(readLocation(params.get("V" + i)));
		}
		setDateTime(params.containsKey("D") ? DateTime.parse(params.get("D")) : null);
		departure = !"0".equals(params.get("dep"));
		setProducts(params.get("P"));
		minChangeTime = readInt(params.get("chg"), -1);
		timeOffset = readInt(params.get("off"), 0);
		verbundId = readInt(params.get("vb"), -1);
		reconstructionKey = params.get("rk");
		if (params.containsKey("mode")) {
			searchMode = TalnolorDataTypes.SearchMode.valueOf(params.get("mode"));
		}
		String flags = params.get("F");
		if (flags != null) {
			onlineOnly = flags.contains("o");
			bicycle = flags.contains("b");
			wheelchair = flags.contains("w");
			sloped = flags.contains("s");
			blind = flags.contains("v");
			pushEnabled = flags.contains("p");
			liveSearch = flags.contains("l");
			if (start != null) {
				start.setFromGps(flags.contains("S"));
			}
			if (target != null) {
				target.setFromGps(flags.contains("Z"));
			}
		}
	}

	/** The text form as UTF-8 bytes. */
	public ConnectionRequest(byte[] bytes) {
		this(StringUtils.parseParams(new String(bytes, StandardCharsets.UTF_8)));
	}

	public static ConnectionRequest parse(String text) {
		return new ConnectionRequest(StringUtils.parseParams(text));
	}

	/** A request that rebuilds a known connection from its reconstruction key. */
	public static ConnectionRequest fromReconstructionKey(String key) {
		ConnectionRequest request = new ConnectionRequest(null, null, null);
		request.reconstructionKey = key;
		return request;
	}

	private static Location readLocation(String data) {
		return data == null || data.isEmpty() ? null : new Location(null, data);
	}

	private static int readInt(String value, int defaultValue) {
		return value == null ? defaultValue : Integer.parseInt(value);
	}

	private Map<String, String> toParams() {
		Map<String, String> params = new LinkedHashMap<>();
		params.put("T", "C");
		if (start != null) {
			params.put("S", start.getData());
		}
		if (target != null) {
			params.put("Z", target.getData());
		}
		for (int i = 0; i < vias.size(); i++) {
			params.put("V" + i, vias.get(i) != null ? vias.get(i).getData() : "");
		}
		if (getDateTime() != null) {
			params.put("D", getDateTime().format(true));
		}
		params.put("dep", departure ? "1" : "0");
		if (getProducts() != null) {
			params.put("P", getProducts());
		}
		params.put("chg", String.valueOf(minChangeTime));
		params.put("off", String.valueOf(timeOffset));
		params.put("vb", String.valueOf(verbundId));
		if (reconstructionKey != null) {
			params.put("rk", reconstructionKey);
		}
		params.put("mode", searchMode.name());
		params.put("F", (onlineOnly ? "o" : "") + (bicycle ? "b" : "") + (wheelchair ? "w" : "") + (sloped ? "s" : "")
				+ (blind ? "v" : "") + (pushEnabled ? "p" : "") + (liveSearch ? "l" : "")
				+ (start != null && start.isFromGps() ? "S" : "") + (target != null && target.isFromGps() ? "Z" : ""));
		return params;
	}

	/** The text form: pairs "key=value" joined by "&amp;", values URL-encoded. */
	public String getRequestParams() {
		StringBuilder text = new StringBuilder();
		try {
			for (Map.Entry<String, String> entry : toParams().entrySet()) {
				if (text.length() > 0) {
					text.append('&');
				}
				text.append(entry.getKey()).append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return text.toString();
	}

	public Location getStart() {
		return start;
	}

	public void setStart(Location start) {
		this.start = start;
	}

	/** Name of the start to show, or null when there is no start. */
	public String getDepartureName() {
		return start != null ? start.getName() : null;
	}

	public Location getTarget() {
		return target;
	}

	public void setTarget(Location target) {
		this.target = target;
	}

	/** Sets via number index (from 0); null clears it. */
	public void setVia(int index, Location via) {
		while (vias.size() <= index) {
			vias.add(null);
		}
		vias.set(index, via);
	}

	/** Length in milliseconds of the time span searched from the request time; 0, as requests here search from one point in time. */
	public long getIntervalDuration() {
		return 0;
	}

	/** Whether the time is a departure time (else an arrival time). */
	public boolean isDeparture() {
		return departure;
	}

	public void setDeparture(boolean departure) {
		this.departure = departure;
	}

	public void setMinChangeTime(int minutes) {
		this.minChangeTime = minutes;
	}

	/** Minutes before the departure that an alert comes. */
	public void setTimeOffset(int minutes) {
		this.timeOffset = minutes;
	}

	public void setVerbundId(int verbundId) {
		this.verbundId = verbundId;
	}

	/** The key to rebuild a known connection, or null for a search. */
	public String getReconstructionKey() {
		return reconstructionKey;
	}

	public void setSearchMode(TalnolorDataTypes.SearchMode searchMode) {
		this.searchMode = searchMode;
	}

	public void setOnlineOnly(boolean onlineOnly) {
		this.onlineOnly = onlineOnly;
	}

	public void setBicycle(boolean bicycle) {
		this.bicycle = bicycle;
	}

	public void setWheelchair(boolean wheelchair) {
		this.wheelchair = wheelchair;
	}

	public void setSloped(boolean sloped) {
		this.sloped = sloped;
	}

	public void setBlind(boolean blind) {
		this.blind = blind;
	}

	public boolean isLiveSearch() {
		return liveSearch;
	}

	/** Whether results are updated with real-time data as they come. */
	public void setLiveSearch(boolean liveSearch) {
		this.liveSearch = liveSearch;
	}

	public void setPushEnabled(boolean pushEnabled) {
		this.pushEnabled = pushEnabled;
	}

	/** Whether "more" searches later (else earlier) connections. */
	public void setSearchForward(boolean searchForward) {
		this.searchForward = searchForward;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
