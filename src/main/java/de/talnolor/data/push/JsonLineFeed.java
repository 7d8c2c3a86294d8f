package de.talnolor.data.push;

import de.talnolor.data.LineFeed;

import org.json.JSONObject;

/**
 * A line feed read from the push backend's "linefeeds/show" reply: the fields under "lineFeed", as
 * "linefeeds/save" sends them.
 */
public class JsonLineFeed implements LineFeed {

	private final JSONObject lineFeed;

	public JsonLineFeed(JSONObject response) {
		JSONObject feed = response.optJSONObject("lineFeed");
		this.lineFeed = feed != null ? feed : new JSONObject();
	}

	@Override
	public String getSubscriptionId() {
		return lineFeed.optString("subscriptionId", null);
	}

	@Override
	public String getNodeId() {
		return lineFeed.optString("nodeId", null);
	}

	@Override
	public String getFilter() {
		return lineFeed.optString("filter", null);
	}
}
