/*
 * Holds a journey's line data in a Gson JsonObject that is either wrapped as given or built by
 * copying a RequestRepository's values under short keys such as "cat", "routeNr" and "track".
 * Every getter reads its key from that tree on each call, so the copy constructor and the getters
 * must use the same key names, and a later change to the tree shows up in the next read.
 * Subclasses supply the tree they expose and say whether the journey is direct.
 */
package de.talnolor.data.adapter;

import de.talnolor.data.ProductStatistics;
import de.talnolor.data.RequestRepository;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The line data of a journey stored as JSON: names, numbers, operator, platform and punctuality.
 */
abstract class JsonJourneyBase {

	protected final Gson gson = ConnectionJsonConverter.getGson();
	protected final JsonObject json;

	protected JsonJourneyBase(JsonObject json) {
		this.json = json;
	}

	/**
	 * Null strings and a null route info are left out rather than stored, so they read back as
	 * null; the track number is always written.
	 */
	protected JsonJourneyBase(RequestRepository base) {
		json = new JsonObject();
		JsonHelper.putString(json, "lineName", base.getLineName());
		JsonHelper.putString(json, "cat", base.getCategory());
		JsonHelper.putString(json, "routeName", base.getRouteName());
		JsonHelper.putString(json, "routeNr", base.getRouteNumber());
		JsonHelper.putString(json, "trainName", base.getTrainName());
		JsonHelper.putString(json, "operator", base.getOperatorName());
		JsonHelper.putString(json, "platform", base.getPlatform());
		JsonHelper.putString(json, "trainType", base.getTrainType());
		json.addProperty("track", base.getTrackNumber());
		if (base.getRouteInfo() != null) {
			json.add("routeInfo", gson.toJsonTree(base.getRouteInfo(), ProductStatistics.class));
		}
	}

	/** The tree itself; changes to it change this journey. */
	public abstract JsonElement toJson();

	public abstract boolean isDirect();

	public String getLineName() {
		return JsonHelper.getString(json, "lineName");
	}

	public String getCategory() {
		return JsonHelper.getString(json, "cat");
	}

	public String getRouteName() {
		return JsonHelper.getString(json, "routeName");
	}

	public String getRouteNumber() {
		return JsonHelper.getString(json, "routeNr");
	}

	public String getTrainName() {
		return JsonHelper.getString(json, "trainName");
	}

	public String getOperatorName() {
		return JsonHelper.getString(json, "operator");
	}

	public String getPlatform() {
		return JsonHelper.getString(json, "platform");
	}

	public String getTrainType() {
		return JsonHelper.getString(json, "trainType");
	}

	/**
	 * A tree without "track" reads as -1.
	 */
	public int getTrackNumber() {
		return JsonHelper.getInt(json, "track", -1);
	}

	public ProductStatistics getRouteInfo() {
		return json.has("routeInfo") ? gson.fromJson(json.get("routeInfo"), ProductStatistics.class) : null;
	}
}
