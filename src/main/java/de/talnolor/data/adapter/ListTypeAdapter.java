package de.talnolor.data.adapter;

import de.talnolor.data.Attributes;
import de.talnolor.data.impl.AttributesImpl;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Converts between a JSON array and an Attributes list. Each element is handed back to the context
 * as elementType, so one instance serves exactly one element type.
 */
class ListTypeAdapter implements JsonDeserializer<Object>, JsonSerializer<Object> {
	private Type elementType;

	public ListTypeAdapter(Type elementType) {
		this.elementType = elementType;
	}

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
		// The input must be a JSON array; getAsJsonArray throws for any other element. An empty
		// array yields an empty AttributesImpl, never null.
		JsonArray array = json.getAsJsonArray();

		List<Object> list = new ArrayList<>();
		for (int i = 0; i < array.size(); i++) {
			JsonElement entry = array.get(i);

			// Going through the context lets whatever adapter is registered for elementType handle
			// each entry. Index order is preserved.
			Object value = context.deserialize(entry, elementType);

			list.add(value);
		}

		return new AttributesImpl<>(list);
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
		// Anything that is not Attributes is rejected, and null fails this check too.
		if (!(src instanceof Attributes)) {
			throw new IllegalArgumentException("Error while serializing JourneyProperty.");
		}

		Attributes attributes = (Attributes) src;
		JsonArray array = new JsonArray();

		for (int i = 0; i < attributes.size(); i++) {
			// Entries are written as elementType rather than their runtime class, so the output
			// has the shape deserialize expects to read back.
			JsonElement element = context.serialize(attributes.get(i), elementType);

			array.add(element);
		}

		return array;
	}
}
