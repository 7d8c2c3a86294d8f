package de.talnolor.data.adapter;

import de.talnolor.data.DateTime;
import de.talnolor.data.OperatingPeriod;
import de.talnolor.data.impl.ServicePeriodImpl;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Implements methods to entirely serialize as well as deserialize {@link OperatingPeriod} objects.
 */
class OperatingPeriodTypeAdapter implements JsonDeserializer<Object>, JsonSerializer<Object> {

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
		JsonObject jsonObject = json.getAsJsonObject();

		// "from" and "to" go through the DateTime adapter via the context, and that adapter only
		// accepts primitive values.
		DateTime from = (DateTime) context.deserialize(jsonObject.get("from"), DateTime.class);
		DateTime to = (DateTime) context.deserialize(jsonObject.get("to"), DateTime.class);

		// "bits" and "desc" are optional. Each stays null when its key is absent.
		String description = null;
		String bits = null;

		if (jsonObject.getAsJsonPrimitive("bits") != null)
			bits = jsonObject.getAsJsonPrimitive("bits").getAsString();
		if (jsonObject.getAsJsonPrimitive("desc") != null)
			description = jsonObject.getAsJsonPrimitive("desc").getAsString();

		return new ServicePeriodImpl(from, to, bits, description);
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
		// Null and non-OperatingPeriod values are rejected.
		if (!(src instanceof OperatingPeriod)) {
			throw new IllegalArgumentException("Error while serializing MyCalendar.");
		}

		OperatingPeriod period = (OperatingPeriod) src;
		JsonObject jsonObject = new JsonObject();

		// Both dates are written with the declared type DateTime, so the adapter registered for
		// that type produces the string form that deserialize reads back.
		jsonObject.add("from", context.serialize(period.getFrom(), DateTime.class));
		jsonObject.add("to", context.serialize(period.getTo(), DateTime.class));
		jsonObject.addProperty("bits", period.getBits());
		// "desc" holds the result of toString, so whatever that method renders becomes the
		// description passed to ServicePeriodImpl on reading.
		jsonObject.addProperty("desc", period.toString());

		return jsonObject;
	}
}
