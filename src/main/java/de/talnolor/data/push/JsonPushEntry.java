package de.talnolor.data.push;

import de.talnolor.data.PushSubscription;
import de.talnolor.data.request.connection.ConnectionRequest;

/**
 * A subscription kept on the push server as a JSON document (used when the server does not monitor
 * subscriptions itself).
 */
public class JsonPushEntry extends PushSubscription {

	private String json;
	private final String trafficDaysText;
	private final String storedChecksum;

	/**
	 * @param status          the server's state text
	 * @param json            the subscription document
	 * @param trafficDaysText text of the days it is active, or null
	 * @param checksum        the connection checksum stored with it, or null
	 */
	public JsonPushEntry(String status, String json, ConnectionRequest request, String trafficDaysText, String checksum) {
		setStatus(status);
		setRequest(request);
		this.json = json;
		this.trafficDaysText = trafficDaysText;
		this.storedChecksum = checksum;
	}

	@Override
	public int getType() {
		return getConnection() != null ? TYPE_CONNECTION : TYPE_INTERVAL;
	}

	public String getJson() {
		return json;
	}

	public void setJson(String json) {
		this.json = json;
	}

	@Override
	public String getTrafficDaysText() {
		return trafficDaysText;
	}

	@Override
	public String getAnyDayChecksum() {
		String computed = super.getAnyDayChecksum();
		return computed != null ? computed : storedChecksum;
	}

	@Override
	public String getChecksum() {
		String computed = super.getChecksum();
		return computed != null ? computed : storedChecksum;
	}
}
