package de.talnolor.data.adapter;

import de.talnolor.data.OperatingPeriod;
import de.talnolor.data.Restriction;
import de.talnolor.data.impl.RestrictionImpl;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Implements methods to entirely serialize as well as deserialize {@link Restriction} objects.
 */
class RestrictionTypeAdapter implements JsonDeserializer<Object>, JsonSerializer<Object> {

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
		// The input must be a JSON object.
		JsonObject jsonObject = json.getAsJsonObject();

		// "first" and "last" are required. get returns null for a missing key, and getAsInt on
		// that null fails.
		int first = jsonObject.get("first").getAsInt();
		int last = jsonObject.get("last").getAsInt();
		// "opDays" is handed to the OperatingPeriod adapter via the context, which in turn
		// requires "from" and "to".
		OperatingPeriod opDays = (OperatingPeriod) context.deserialize(jsonObject.get("opDays"), OperatingPeriod.class);

		return new RestrictionImpl(first, last, opDays);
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
		// Null and non-Restriction values are rejected.
		if (!(src instanceof Restriction)) {
			throw new IllegalArgumentException("Error while serializing Restriction.");
		}

		Restriction restriction = (Restriction) src;
		JsonObject jsonObject = new JsonObject();

		jsonObject.addProperty("first", restriction.getFirst());
		jsonObject.addProperty("last", restriction.getLast());
		// The declared type OperatingPeriod selects the adapter, so an implementation class such
		// as ServicePeriodImpl is written in the same form deserialize reads.
		jsonObject.add("opDays", context.serialize(restriction.getOperatingDays(), OperatingPeriod.class));

		return jsonObject;
	}
}
