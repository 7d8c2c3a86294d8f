package de.talnolor.data.adapter;

import de.talnolor.data.Location;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Implements methods to entirely serialize as well as deserialize {@link Location} objects.
 */
class LocationTypeAdapter implements JsonDeserializer<Object>, JsonSerializer<Object> {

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
		// Both "name" and "data" must be present as primitives. Gson's getAsJsonPrimitive returns
		// null for a missing key, and the chained getAsString then fails.
		JsonObject jsonObject = json.getAsJsonObject();

		return new Location(
				jsonObject.getAsJsonPrimitive("name").getAsString(),
				jsonObject.getAsJsonPrimitive("data").getAsString()
		);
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
		// Null and non-Location values are rejected here, before any JSON is built.
		if (!(src instanceof Location)) {
			throw new IllegalArgumentException("Error while serializing Location.");
		}

		Location location = (Location) src;
		JsonObject jsonObject = new JsonObject();

		// Only these two fields survive a round trip. The key names must stay identical to the
		// ones read in deserialize.
		jsonObject.addProperty("name", location.getName());
		jsonObject.addProperty("data", location.getData());

		return jsonObject;
	}
}
