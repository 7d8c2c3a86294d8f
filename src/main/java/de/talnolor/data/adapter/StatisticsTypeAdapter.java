package de.talnolor.data.adapter;

import de.talnolor.data.Icon;
import de.talnolor.data.ProductStatistics;
import de.talnolor.data.impl.ProductStatisticsImpl;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Implements methods to entirely serialize as well as deserialize {@link ProductStatistics} objects.
 */
class StatisticsTypeAdapter implements JsonDeserializer<Object>, JsonSerializer<Object> {

	/**
	 * Gson invokes this call-back method during deserialization when it encounters a field
	 * of the specified type.
	 * <p>In the implementation of this call-back method, you should consider invoking
	 * deserialize(JsonElement, Type) method of the deserialization context.
	 * The method invocation on the context instance
	 * will ensure that Gson will trigger call-back methods for that type if present. The invoking
	 * back the deserialize method on the context object will also ensure that Gson is never
	 * stuck in a loop while deserialing recursive structures such as trees.
	 *
	 * @param json    The Json data being deserialized
	 * @param typeOfT The type of the Object to deserialize to
	 * @param context the deserialization context
	 * @return a deserialized object of the specified type
	 */
	@Override
	public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
		ProductStatisticsImpl stats = new ProductStatisticsImpl();

		JsonObject jsonObject = json.getAsJsonObject();

		// The four counters are required and read as ints; serialize always writes them.
		stats.setJourneyCount(jsonObject.getAsJsonPrimitive("jCnt").getAsInt());
		stats.setJourneysOnTime(jsonObject.getAsJsonPrimitive("jOnt").getAsInt());
		stats.setCancelledCount(jsonObject.getAsJsonPrimitive("jCncl").getAsInt());
		stats.setPercentOnTime(jsonObject.getAsJsonPrimitive("pOnt").getAsInt());

		// Texts and icons are read through JsonHelper using the same keys serialize writes:
		// himText, himIcon, rtText, rtIcon.
		stats.setHimText(JsonHelper.getString(jsonObject, "himText"));
		stats.setHimIcon(JsonHelper.getIcon(jsonObject, "himIcon"));
		stats.setRealtimeText(JsonHelper.getString(jsonObject, "rtText"));
		stats.setRealtimeIcon(JsonHelper.getIcon(jsonObject, "rtIcon"));

		return stats;
	}

	/**
	 * Gson invokes this call-back method during serialization when it encounters a field of the
	 * specified type.
	 * <p>
	 * In the implementation of this call-back method, you should consider invoking
	 * <p>
	 * serialize(Object, Type) method of the serialization context to create
	 * a JsonElement tree). The invocation on the context object will ensure that Gson driver
	 * the appropriate type adapter for the specific object passed as the first argument (if one exists).
	 * </p>
	 *
	 * @param src       the object that needs to be converted to Json.
	 * @param typeOfSrc the actual type (fully genericized version) of the source object.
	 * @param context   the serialization context
	 * @return a JsonElement corresponding to the specified object.
	 */
	@Override
	public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
		// Null and non-ProductStatistics values are rejected.
		if (!(src instanceof ProductStatistics)) {
			throw new IllegalArgumentException("Error while serializing ProductStatistics.");
		}

		ProductStatistics stats = (ProductStatistics) src;
		JsonObject jsonObject = new JsonObject();

		jsonObject.addProperty("jCnt", stats.getJourneyCount());
		jsonObject.addProperty("jOnt", stats.getJourneysOnTime());
		jsonObject.addProperty("jCncl", stats.getCancelledCount());
		jsonObject.addProperty("pOnt", stats.getPercentOnTime());

		jsonObject.addProperty("himText", stats.getHimText());
		// Icons are converted with the shared Gson from ConnectionJsonConverter rather than the
		// context. The declared type Icon, not the runtime class, decides which adapter runs.
		jsonObject.add("himIcon", ConnectionJsonConverter.getGson().toJsonTree(stats.getHimIcon(), Icon.class));
		jsonObject.addProperty("rtText", stats.getRealtimeText());
		jsonObject.add("rtIcon", ConnectionJsonConverter.getGson().toJsonTree(stats.getRealtimeIcon(), Icon.class));

		return jsonObject;
	}
}
