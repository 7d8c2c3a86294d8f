package de.talnolor.data.adapter;

import de.talnolor.data.Icon;
import de.talnolor.data.impl.TextStyle;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Implements methods to entirely serialize as well as deserialize {@link Icon} objects.
 */
class IconTypeAdapter implements JsonDeserializer<Object>, JsonSerializer<Object> {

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
		// Deserialized icons are always TextStyle instances, whatever Icon implementation was
		// originally serialized.
		TextStyle style = new TextStyle();

		JsonObject jsonObject = json.getAsJsonObject();

		// Resource names are read through JsonHelper.getString under the same keys serialize
		// writes.
		style.setResource(JsonHelper.getString(jsonObject, "res"));
		style.setBackgroundResource(JsonHelper.getString(jsonObject, "bres"));
		// A missing colour key falls back to 0 for the foreground, background and border colours.
		style.setForegroundColor(JsonHelper.getInt(jsonObject, "fg", 0));
		style.setBackgroundColor(JsonHelper.getInt(jsonObject, "bg", 0));
		style.setBorderColor(JsonHelper.getInt(jsonObject, "brd", 0));

		return style;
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
		// Null and non-Icon values are rejected.
		if (!(src instanceof Icon)) {
			throw new IllegalArgumentException("Error while serializing Icon.");
		}

		Icon icon = (Icon) src;
		JsonObject jsonObject = new JsonObject();

		// The keys "res", "bres", "fg", "bg" and "brd" must match the ones read in deserialize.
		jsonObject.addProperty("res", icon.getResource());
		jsonObject.addProperty("bres", icon.getBackgroundResource());
		jsonObject.addProperty("fg", icon.getForegroundColor());
		jsonObject.addProperty("bg", icon.getBackgroundColor());
		jsonObject.addProperty("brd", icon.getBorderColor());

		return jsonObject;
	}
}
