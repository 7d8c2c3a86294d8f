/*
 * Keeps a journey's stop list in a JsonObject, either built from another RouteSection or wrapped
 * as read back. The copy constructor writes the keys "stops", "date", "opDays" and "restr", and
 * the getters read those same keys. Each getter converts through the shared Gson on every call, so
 * repeated calls return new objects.
 */
package de.talnolor.data.adapter;

import de.talnolor.data.Attributes;
import de.talnolor.data.DateTime;
import de.talnolor.data.OperatingPeriod;
import de.talnolor.data.Restriction;
import de.talnolor.data.RouteEntry;
import de.talnolor.data.RouteSection;
import de.talnolor.data.impl.AttributesImpl;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * All stops of a journey stored as JSON, with its day, operating days and restrictions.
 */
class JsonRouteSection implements RouteSection {

	private final Gson gson = ConnectionJsonConverter.getGson();
	private final JsonObject json;

	JsonRouteSection(RouteSection base) {
		json = new JsonObject();
		JsonArray stops = new JsonArray();
		for (int i = 0; i < base.getStopCount(); i++) {
			stops.add(new RouteEntryJson(base.getStop(i)).getJson());
		}
		json.add("stops", stops);
		json.add("date", gson.toJsonTree(base.getDate(), DateTime.class));
		json.add("opDays", gson.toJsonTree(base.getOperatingPeriod(), OperatingPeriod.class));
		JsonArray restrictions = new JsonArray();
		Attributes<Restriction> baseRestrictions = base.getRestrictions();
		// A null restriction list from the base is stored as an empty array, so getRestrictions
		// then returns an empty list.
		for (int i = 0; baseRestrictions != null && i < baseRestrictions.size(); i++) {
			restrictions.add(gson.toJsonTree(baseRestrictions.get(i), Restriction.class));
		}
		json.add("restr", restrictions);
	}

	JsonRouteSection(JsonObject json) {
		this.json = json;
	}

	JsonElement toJson() {
		return json;
	}

	@Override
	public int getStopCount() {
		return json.getAsJsonArray("stops").size();
	}

	@Override
	public RouteEntry getStop(int index) {
		// The entry wraps the array element itself rather than a copy, so it shares this section's
		// tree.
		return new RouteEntryJson(json.getAsJsonArray("stops").get(index).getAsJsonObject());
	}

	@Override
	public DateTime getDate() {
		return gson.fromJson(json.get("date"), DateTime.class);
	}

	@Override
	public OperatingPeriod getOperatingPeriod() {
		return gson.fromJson(json.get("opDays"), OperatingPeriod.class);
	}

	@Override
	public Attributes<Restriction> getRestrictions() {
		List<Restriction> list = new ArrayList<>();
		for (JsonElement element : json.getAsJsonArray("restr")) {
			list.add(gson.fromJson(element, Restriction.class));
		}
		return new AttributesImpl<>(list);
	}
}
