/*
 * Stores one stop of a journey in a JsonObject and reads it back through the RouteEntry getters.
 * The copy constructor fills the tree from any RouteEntry. The other constructor wraps a tree as
 * given, for instance an element of a stored stop list, and the getters then read its keys on each
 * call. The location goes through the shared Gson, and the products serving it are written beside
 * it under "prods" so they can be added back to the location on reading. Messages are kept only
 * when the stop has some.
 */
package de.talnolor.data.adapter;

import de.talnolor.data.Icon;
import de.talnolor.data.Location;
import de.talnolor.data.Product;
import de.talnolor.data.RouteEntry;
import de.talnolor.data.Message2;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * A stop stored as JSON: its location, the products serving it ("prods", as the location keeps only
 * name and data), planned and real-time times and platforms, and whether it is cancelled. Times
 * absent from the tree read as -1.
 */
public class RouteEntryJson implements RouteEntry {

	private final Gson gson = ConnectionJsonConverter.getGson();
	private final JsonObject json;

	public RouteEntryJson(RouteEntry base) {
		json = new JsonObject();
		json.add("loc", gson.toJsonTree(base.getLocation(), Location.class));
		// Products are only written with a location; getLocation adds them back only when "loc"
		// reads as non-null.
		if (base.getLocation() != null) {
			json.add("prods", toJson(base.getLocation().getProducts()));
		}
		// Times are written even when -1, so a copied stop keeps its missing-time marks
		// explicitly; a tree lacking a key reads as -1 just the same.
		json.addProperty("arrTime", base.getArrivalTime());
		json.addProperty("depTime", base.getDepartureTime());
		json.addProperty("rtArrTime", base.getRealtimeArrivalTime());
		json.addProperty("rtDepTime", base.getRealtimeDepartureTime());
		JsonHelper.putString(json, "arrPlat", base.getArrivalPlatform());
		JsonHelper.putString(json, "depPlat", base.getDeparturePlatform());
		JsonHelper.putString(json, "rtArrPlat", base.getRealtimeArrivalPlatform());
		JsonHelper.putString(json, "rtDepPlat", base.getRealtimeDeparturePlatform());
		json.addProperty("arrCncl", base.isArrivalCanceled());
		json.addProperty("depCncl", base.isDepartureCanceled());
		// No "msg" key is written for a stop without messages, which getMessageCount reads as
		// zero.
		if (base.getMessageCount() > 0) {
			JsonArray messages = new JsonArray();
			for (int i = 0; i < base.getMessageCount(); i++) {
				messages.add(gson.toJsonTree(base.getMessage(i), Message2.class));
			}
			json.add("msg", messages);
		}
	}

	/** The stop's messages; a tree without "msg" has none. */
	@Override
	public int getMessageCount() {
		return json.has("msg") ? json.getAsJsonArray("msg").size() : 0;
	}

	@Override
	public Message2 getMessage(int index) {
		return gson.fromJson(json.getAsJsonArray("msg").get(index), Message2.class);
	}

	public RouteEntryJson(JsonObject json) {
		this.json = json;
	}

	/**
	 * Returns the live tree, which JsonRouteSection puts into its "stops" array.
	 */
	public JsonElement getJson() {
		return json;
	}

	@Override
	public Location getLocation() {
		Location location = gson.fromJson(json.get("loc"), Location.class);
		// Each stored product is added to the list that location.getProducts() returns; the loop
		// stops at once when there is no location or no "prods".
		for (int i = 0; location != null && json.has("prods") && i < json.getAsJsonArray("prods").size(); i++) {
			location.getProducts().add(new StoredProduct(json.getAsJsonArray("prods").get(i).getAsJsonObject()));
		}
		return location;
	}

	/** The products serving a stop, as "prods" keeps them. */
	public static JsonArray toJson(List<Product> products) {
		JsonArray json = new JsonArray();
		// Null names and a null category are left out of each entry; StoredProduct reads them back
		// as null and a missing class as 0.
		for (Product product : products) {
			JsonObject entry = new JsonObject();
			JsonHelper.putString(entry, "name", product.getName());
			JsonHelper.putString(entry, "shortName", product.getShortName());
			JsonHelper.putString(entry, "longName", product.getLongName());
			JsonHelper.putString(entry, "lineName", product.getLineName());
			JsonHelper.putString(entry, "cat", product.getCategory());
			entry.addProperty("cls", product.getProductClass());
			json.add(entry);
		}
		return json;
	}

	/** A product serving a stop, read from "prods". */
	private static final class StoredProduct implements Product {

		private final JsonObject json;

		StoredProduct(JsonObject json) {
			this.json = json;
		}

		@Override
		public String getName() {
			return JsonHelper.getString(json, "name");
		}

		@Override
		public String getShortName() {
			return JsonHelper.getString(json, "shortName");
		}

		@Override
		public String getLongName() {
			return JsonHelper.getString(json, "longName");
		}

		@Override
		public String getLineName() {
			return JsonHelper.getString(json, "lineName");
		}

		@Override
		public String getCategory() {
			return JsonHelper.getString(json, "cat");
		}

		@Override
		public int getProductClass() {
			return JsonHelper.getInt(json, "cls", 0);
		}

		/**
		 * Icons are not part of the stored product entry.
		 */
		@Override
		public Icon getIcon() {
			return null;
		}
	}

	@Override
	public int getArrivalTime() {
		return JsonHelper.getInt(json, "arrTime", -1);
	}

	@Override
	public int getDepartureTime() {
		return JsonHelper.getInt(json, "depTime", -1);
	}

	@Override
	public int getRealtimeArrivalTime() {
		return JsonHelper.getInt(json, "rtArrTime", -1);
	}

	@Override
	public int getRealtimeDepartureTime() {
		return JsonHelper.getInt(json, "rtDepTime", -1);
	}

	@Override
	public String getArrivalPlatform() {
		return JsonHelper.getString(json, "arrPlat");
	}

	@Override
	public String getDeparturePlatform() {
		return JsonHelper.getString(json, "depPlat");
	}

	@Override
	public String getRealtimeArrivalPlatform() {
		return JsonHelper.getString(json, "rtArrPlat");
	}

	@Override
	public String getRealtimeDeparturePlatform() {
		return JsonHelper.getString(json, "rtDepPlat");
	}

	@Override
	public boolean isArrivalCanceled() {
		// A missing flag reads as false, as for a tree written without it.
		return json.has("arrCncl") && json.get("arrCncl").getAsBoolean();
	}

	@Override
	public boolean isDepartureCanceled() {
		return json.has("depCncl") && json.get("depCncl").getAsBoolean();
	}
}
