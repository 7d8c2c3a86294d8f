package de.talnolor.data.adapter;

import de.talnolor.data.Attribute;
import de.talnolor.data.Connection;
import de.talnolor.data.DateTime;
import de.talnolor.data.Icon;
import de.talnolor.data.Location;
import de.talnolor.data.Message2;
import de.talnolor.data.OperatingPeriod;
import de.talnolor.data.ProductStatistics;
import de.talnolor.data.Restriction;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

/**
 * Stores connections as JSON text and reads them back, through the type adapters of this package.
 */
public class ConnectionJsonConverter {

	private static Gson gson;

	private ConnectionJsonConverter() {
	}

	/** A new Gson that knows the data model's types. */
	public static Gson createGson() {
		return new GsonBuilder()
				.registerTypeHierarchyAdapter(DateTime.class, new DateTimeTypeAdapter())
				.registerTypeHierarchyAdapter(Location.class, new LocationTypeAdapter())
				.registerTypeHierarchyAdapter(Message2.class, new MessageTypeAdapter())
				.registerTypeHierarchyAdapter(OperatingPeriod.class, new OperatingPeriodTypeAdapter())
				.registerTypeHierarchyAdapter(Restriction.class, new RestrictionTypeAdapter())
				.registerTypeHierarchyAdapter(ProductStatistics.class, new StatisticsTypeAdapter())
				.registerTypeHierarchyAdapter(Icon.class, new IconTypeAdapter())
				.registerTypeAdapter(new JourneyAttributesReadType(null).getType(), new ListTypeAdapter(Attribute.class))
				.registerTypeAdapter(new StringListTypeToken().getType(), new ListTypeAdapter(String.class))
				.registerTypeAdapter(new OpDaysTypeToken().getType(), new ListTypeAdapter(OperatingPeriod.class))
				.create();
	}

	/** The Gson shared by the JSON-backed data objects. */
	public static synchronized Gson getGson() {
		if (gson == null) {
			gson = createGson();
		}
		return gson;
	}

	public static String toJson(Connection connection) {
		return new JsonConnection(connection).toString();
	}

	/** @throws com.google.gson.JsonParseException when the text is not a JSON object */
	public static Connection fromJson(String json) {
		return new JsonConnection(JsonParser.parseString(json).getAsJsonObject());
	}
}
