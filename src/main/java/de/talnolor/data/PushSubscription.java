package de.talnolor.data;

import android.content.Context;

import de.talnolor.data.impl.MessageBuilder;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.utils.DisplayFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

/**
 * An alert subscription: what it watches (a journey, a connection, an interval search or a region),
 * its settings, and the messages received for it.
 */
public abstract class PushSubscription {

	public static final int TYPE_JOURNEY = 1;
	public static final int TYPE_CONNECTION = 2;
	public static final int TYPE_INTERVAL = 3;
	public static final int TYPE_REGION = 4;

	private String id;
	private String status;
	private String partDescription;
	private ConnectionRequest request;
	private Connection connection;
	private RequestRepository journey;
	private DateTime timestamp;
	private DateTime pause;
	private DateTime lastUpdate;
	private boolean silent;
	private boolean navigation;
	private boolean noSound;
	private boolean enabled = true;
	private int leadTime;
	private int delay;
	private boolean[] weekdays = new boolean[7];
	private Vector<String> monitorFlags = new Vector<>();
	private List<String> channelIds = new ArrayList<>();
	private final Vector<DateTime> messageTimes = new Vector<>();
	private final Vector<String> messageTexts = new Vector<>();

	/** One of the TYPE_ values. */
	public abstract int getType();

	/** Whether the subscription watches a time interval rather than one connection or journey. */
	public boolean isTimeBased() {
		return getType() == TYPE_INTERVAL;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/** The state text the server sent last. */
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getPartDescription() {
		return partDescription;
	}

	public void setPartDescription(String partDescription) {
		this.partDescription = partDescription;
	}

	/** Text of the days the subscription is active: the watched connection's operating days, or null. */
	public String getTrafficDaysText() {
		return connection != null && connection.getOpDays() != null ? connection.getOpDays().toString() : null;
	}

	public ConnectionRequest getRequest() {
		return request;
	}

	public void setRequest(ConnectionRequest request) {
		this.request = request;
	}

	public Connection getConnection() {
		return connection;
	}

	public void setConnection(Connection connection) {
		this.connection = connection;
	}

	public RequestRepository getJourney() {
		return journey;
	}

	public void setJourney(RequestRepository journey) {
		this.journey = journey;
	}

	public String getChecksum() {
		return connection != null ? connection.getChecksum() : null;
	}

	public String getAnyDayChecksum() {
		return connection != null ? connection.getChecksumAnyDay() : null;
	}

	/** When the watched connection departs, or null without a connection. */
	public DateTime getTime() {
		return connection != null ? new DateTime(connection.getDepartureDate().getDayNumber(),
				connection.getDepartureStop().getDepartureTime()) : null;
	}

	/** When the messages were last seen; later messages are unread. */
	public DateTime getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(DateTime timestamp) {
		this.timestamp = timestamp;
	}

	/** Alerts are paused until this time, or null. */
	public DateTime getPause() {
		return pause;
	}

	public void setPause(DateTime pause) {
		this.pause = pause;
	}

	public DateTime getLastUpdate() {
		return lastUpdate;
	}

	public void setLastUpdate(DateTime lastUpdate) {
		this.lastUpdate = lastUpdate;
	}

	public boolean isSilent() {
		return silent;
	}

	public void setSilent(boolean silent) {
		this.silent = silent;
	}

	public boolean isNavigation() {
		return navigation;
	}

	public void setNavigation(boolean navigation) {
		this.navigation = navigation;
	}

	public boolean isNoSound() {
		return noSound;
	}

	public void setNoSound(boolean noSound) {
		this.noSound = noSound;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/** Minutes before departure that the first alert comes. */
	public int getLeadTime() {
		return leadTime;
	}

	public void setLeadTime(int leadTime) {
		this.leadTime = leadTime;
	}

	/** Minutes of delay from which an alert comes. */
	public int getDelay() {
		return delay;
	}

	public void setDelay(int delay) {
		this.delay = delay;
	}

	/** Seven flags, Monday first: the days the subscription is active. */
	public boolean[] getWeekdays() {
		return weekdays;
	}

	public void setWeekdays(boolean[] weekdays) {
		this.weekdays = weekdays;
	}

	/**
	 * For each weekday, Monday first, the number of days from today on on which the watched
	 * connection runs. Without a connection or its operating days each weekday counts once.
	 */
	public int[] getWeekdayCounts() {
		int[] counts = new int[7];
		OperatingPeriod period = connection != null ? connection.getOpDays() : null;
		if (period == null || period.getFrom() == null || period.getTo() == null) {
			Arrays.fill(counts, 1);
			return counts;
		}
		int first = period.getFrom().getDayNumber();
		int today = new DateTime().getDayNumber();
		String bits = period.getBits();
		for (int day = Math.max(first, today); day <= period.getTo().getDayNumber(); day++) {
			int index = day - first;
			if (bits == null || (index < bits.length() && bits.charAt(index) == '1')) {
				counts[new DateTime(day, 0).getDayIndex()]++;
			}
		}
		return counts;
	}

	/** Days from today on on which the subscription is still active: its weekdays (all when none is set) counted by {@link #getWeekdayCounts()}. */
	public int getActiveCount() {
		int[] counts = getWeekdayCounts();
		int active = 0;
		for (int i = 0; i < counts.length; i++) {
			if (weekdays[i] || !anyWeekday()) {
				active += counts[i];
			}
		}
		return active;
	}

	/** The lines of the watched connection as its details show them, e.g. "S 1 → Airport", or null. */
	public Message getTripInfo() {
		StringBuilder text = new StringBuilder();
		for (int i = 0; connection != null && i < connection.getSectionCount(); i++) {
			if (connection.getSection(i) instanceof Journey) {
				Journey journey = (Journey) connection.getSection(i);
				String direction = DisplayFormatter.getDirectionText(journey);
				text.append(text.length() > 0 ? ", " : "").append(journey.getName()).append(direction != null ? " → " + direction : "");
			}
		}
		return text.length() > 0 ? new MessageBuilder().setText(text.toString()).build() : null;
	}

	public Vector<String> getMonitorFlags() {
		return monitorFlags;
	}

	/** Sets the flags from their comma-joined form; null or empty clears them. */
	public void setMonitorFlags(String flags) {
		monitorFlags = new Vector<>();
		if (flags != null && !flags.isEmpty()) {
			for (String flag : flags.split(",")) {
				monitorFlags.add(flag);
			}
		}
	}

	public boolean hasMonitorFlag(String flag) {
		return monitorFlags.contains(flag);
	}

	public void addMonitorFlag(String flag) {
		if (!monitorFlags.contains(flag)) {
			monitorFlags.add(flag);
		}
	}

	public void removeMonitorFlag(String flag) {
		monitorFlags.remove(flag);
	}

	/** Ids of the channels alerts go to. */
	public List<String> getChannelIds() {
		return channelIds;
	}

	public void setChannelIds(List<String> channelIds) {
		this.channelIds = channelIds;
	}

	/** Replaces the received messages; null clears them. Times and texts pair up by index. */
	public void setMessages(Vector<DateTime> times, Vector<String> texts) {
		messageTimes.clear();
		messageTexts.clear();
		if (times != null && texts != null) {
			messageTimes.addAll(times);
			messageTexts.addAll(texts);
		}
	}

	public int getMessageCount() {
		return messageTimes.size();
	}

	public DateTime getMessageTime(int index) {
		return messageTimes.get(index);
	}

	public String getMessageText(Context context, int index) {
		return messageTexts.get(index);
	}

	/** A message received after the messages were last seen. */
	public boolean isMessageUnread(int index) {
		return timestamp == null || messageTimes.get(index).getMillis() > timestamp.getMillis();
	}

	public int getUnreadCount() {
		int count = 0;
		for (int i = 0; i < getMessageCount(); i++) {
			if (isMessageUnread(i)) {
				count++;
			}
		}
		return count;
	}

	/** Name of the place the subscription starts at, or null. */
	public String getOriginName() {
		Location start = connection != null ? connection.getDepartureStop().getLocation()
				: request != null ? request.getStart() : null;
		return start != null ? start.getName() : null;
	}

	/** Name of the place the subscription ends at, or null. */
	public String getDestinationName() {
		Location target = connection != null ? connection.getArrivalStop().getLocation()
				: request != null ? request.getTarget() : null;
		return target != null ? target.getName() : null;
	}

	/** The next day on or after the given time on which the subscription is active, at its time. */
	public DateTime nextOccurrence(DateTime from) {
		DateTime base = connection != null ? connection.getDepartureDate()
				: request != null && request.getDateTime() != null ? request.getDateTime() : from;
		int time = connection != null ? connection.getDepartureStop().getDepartureTime() : base.getTimeOfDay();
		int last = anyWeekday() ? from.getDayNumber() + 7 : base.getDayNumber();
		for (int day = from.getDayNumber(); day <= last; day++) {
			DateTime candidate = new DateTime(day, time);
			boolean activeDay = anyWeekday() ? weekdays[candidate.getDayIndex()] : day == base.getDayNumber();
			if (activeDay && candidate.getMillis() >= from.getMillis() - 60000L) {
				return candidate;
			}
		}
		return from;
	}

	/** What the subscription is shown as: the name of its origin. */
	public String getTitle() {
		return getOriginName();
	}

	/** Key under which the name of a region subscription is looked up, null for other subscriptions. */
	public String getLookupKey() {
		return null;
	}

	/** Sets the looked-up name of a region subscription; other subscriptions have none. */
	public void setLookupName(String name) {
	}

	/** Server id of the journey a journey subscription watches, or null. */
	public String getRepositoryId() {
		return journey != null && journey.getHandle() != null ? journey.getHandle().getData() : null;
	}

	private boolean anyWeekday() {
		for (boolean day : weekdays) {
			if (day) {
				return true;
			}
		}
		return false;
	}
}
