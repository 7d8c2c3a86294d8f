package de.talnolor.data.adapter;

import de.talnolor.data.Icon;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Reads and writes optional values of a JSON tree. An absent key and JSON null both read as
 * missing.
 */
class JsonHelper {

	private JsonHelper() {
	}

	/** Writes the value, or nothing when it is null. */
	static void putString(JsonObject json, String key, String value) {
		if (value != null) {
			json.addProperty(key, value);
		}
	}

	static String getString(JsonObject json, String key) {
		JsonElement element = json.get(key);
		return element != null && element.isJsonPrimitive() ? element.getAsString() : null;
	}

	static int getInt(JsonObject json, String key, int defaultValue) {
		JsonElement element = json.get(key);
		return element != null && element.isJsonPrimitive() ? element.getAsInt() : defaultValue;
	}

	static Icon getIcon(JsonObject json, String key) {
		JsonElement element = json.get(key);
		return element != null && element.isJsonObject() ? ConnectionJsonConverter.getGson().fromJson(element, Icon.class) : null;
	}
}
