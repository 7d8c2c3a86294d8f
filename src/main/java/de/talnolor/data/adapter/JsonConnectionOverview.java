package de.talnolor.data.adapter;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import de.talnolor.data.ConnectionOverview;
import de.talnolor.data.TariffData;

import java.util.Hashtable;

/**
 * The tariff offer of a connection stored as JSON: "sets", each with its "name" and its "fares" (name, price in
 * hundredths, cur, desc, link, overview). Each set is one section of the offer. A fare's id is its set's id times
 * 1000 plus its place in the set; the price list has one row of one item per fare, under the fare's id.
 */
public class JsonConnectionOverview implements ConnectionOverview {

	private final JsonObject json;

	public JsonConnectionOverview(JsonObject json) {
		this.json = json;
	}

	public JsonObject getJson() {
		return json;
	}

	private JsonArray fares(int setId) {
		return json.getAsJsonArray("sets").get(setId).getAsJsonObject().getAsJsonArray("fares");
	}

	private JsonObject fare(int tariffId) {
		return fares(tariffId / 1000).get(tariffId % 1000).getAsJsonObject();
	}

	@Override
	public int getSetCount() {
		return json.getAsJsonArray("sets").size();
	}

	@Override
	public int getSetId(int index) {
		return index;
	}

	@Override
	public Hashtable<String, String> getSetAttributes(int setId) {
		Hashtable<String, String> attributes = new Hashtable<>();
		String name = JsonHelper.getString(json.getAsJsonArray("sets").get(setId).getAsJsonObject(), "name");
		if (name != null) {
			attributes.put("SetName", name);
		}
		return attributes;
	}

	@Override
	public int getSectionCount(int setId) {
		return 1;
	}

	@Override
	public int getSectionId(int setId, int index) {
		return setId;
	}

	@Override
	public int getTariffCount(int sectionId) {
		return fares(sectionId).size();
	}

	@Override
	public int getTariffId(int sectionId, int index) {
		return sectionId * 1000 + index;
	}

	/** ShowInOverview ("true" or "false"), and desc and TicketLink where the fare has them. */
	@Override
	public Hashtable<String, String> getTariffAttributes(int tariffId) {
		JsonObject fare = fare(tariffId);
		Hashtable<String, String> attributes = new Hashtable<>();
		attributes.put("ShowInOverview", String.valueOf(fare.has("overview") && fare.get("overview").getAsBoolean()));
		if (JsonHelper.getString(fare, "desc") != null) {
			attributes.put("desc", JsonHelper.getString(fare, "desc"));
		}
		if (JsonHelper.getString(fare, "link") != null) {
			attributes.put("TicketLink", JsonHelper.getString(fare, "link"));
		}
		return attributes;
	}

	@Override
	public String getTariffName(int tariffId) {
		return JsonHelper.getString(fare(tariffId), "name");
	}

	/** The offer holds no ticket data for a shop. */
	@Override
	public TariffData getTariffData(int tariffId) {
		return null;
	}

	@Override
	public int getPrice(int tariffId) {
		return JsonHelper.getInt(fare(tariffId), "price", -1);
	}

	@Override
	public String getCurrency(int tariffId) {
		return JsonHelper.getString(fare(tariffId), "cur");
	}

	@Override
	public int getSectionCount() {
		return getSetCount();
	}

	@Override
	public int getSectionId(int index) {
		return index;
	}

	@Override
	public int getRowCount(int sectionId) {
		return getTariffCount(sectionId);
	}

	@Override
	public int getRowId(int sectionId, int index) {
		return getTariffId(sectionId, index);
	}

	@Override
	public int getItemCount(int rowId) {
		return 1;
	}

	@Override
	public int getItemId(int rowId, int index) {
		return rowId;
	}

	@Override
	public Hashtable<String, String> getAttributes(int itemId) {
		return getTariffAttributes(itemId);
	}
}
