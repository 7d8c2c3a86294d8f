package de.talnolor.data.adapter;

import de.talnolor.data.TalnolorDataTypes.MessageGroup;
import de.talnolor.data.Location;
import de.talnolor.data.Message2;
import de.talnolor.data.impl.MessageBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements methods to entirely serialize as well as deserialize {@link Message2} objects.
 */
class MessageTypeAdapter implements JsonDeserializer<Object>, JsonSerializer<Object> {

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

		MessageBuilder messageBuilder = new MessageBuilder();
		// "type", "prio", "global" and "color" are read unconditionally; serialize always writes
		// all four.
		messageBuilder.setType(jsonObject.getAsJsonPrimitive("type").getAsString());

		// The optional texts are set only when present, mirroring serialize, which omits null
		// ones. A missing key leaves the builder's own default in place.
		if (jsonObject.getAsJsonPrimitive("head") != null)
			messageBuilder.setHead(jsonObject.getAsJsonPrimitive("head").getAsString());

		if (jsonObject.getAsJsonPrimitive("lead") != null)
			messageBuilder.setLead(jsonObject.getAsJsonPrimitive("lead").getAsString());

		if (jsonObject.getAsJsonPrimitive("text") != null)
			messageBuilder.setText(jsonObject.getAsJsonPrimitive("text").getAsString());

		if (jsonObject.getAsJsonPrimitive("id") != null)
			messageBuilder.setId(jsonObject.getAsJsonPrimitive("id").getAsString());

		if (jsonObject.getAsJsonPrimitive("reference") != null)
			messageBuilder.setReference(jsonObject.getAsJsonPrimitive("reference").getAsString());

		messageBuilder.setPriority(jsonObject.getAsJsonPrimitive("prio").getAsInt());

		// URLs and their texts are kept as two parallel arrays whose indices pair up. For example,
		// url ["a","b"] with urlTxt ["A","B"] pairs a with A. "urlTxt" is read only when "url"
		// exists, because serialize writes both together or neither.
		if (jsonObject.getAsJsonArray("url") != null) {
			List<String> uRLs = new ArrayList<>();
			for (int i = 0; i < jsonObject.getAsJsonArray("url").size(); i++) {
				uRLs.add(jsonObject.getAsJsonArray("url").get(i).getAsString());
			}
			List<String> uRLTexts = new ArrayList<>();
			for (int i = 0; i < jsonObject.getAsJsonArray("urlTxt").size(); i++) {
				uRLTexts.add(jsonObject.getAsJsonArray("urlTxt").get(i).getAsString());
			}
			messageBuilder.setUrls(uRLs, uRLTexts);
		}

		messageBuilder.setGlobal(jsonObject.getAsJsonPrimitive("global").getAsBoolean());

		// Start and end go through whatever the context has registered for Location. Serialize
		// leaves either key out when the value is null.
		messageBuilder.setLocations(
				(Location) context.deserialize(jsonObject.get("start"), Location.class),
				(Location) context.deserialize(jsonObject.get("end"), Location.class)
		);

		messageBuilder.setColor(jsonObject.getAsJsonPrimitive("color").getAsInt());
		messageBuilder.setGroup(
				(MessageGroup) context.deserialize(jsonObject.get("group"), MessageGroup.class)
		);

		// Tags are optional. Serialize omits an empty tag list, so an absent key means no tags.
		JsonArray tagsJsonObject = jsonObject.getAsJsonArray("tags");
		if (tagsJsonObject != null) {
			for (int i = 0; i < tagsJsonObject.size(); ++i) {
				messageBuilder.addTag(tagsJsonObject.get(i).getAsString());
			}
		}

		return messageBuilder.build();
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
		// Null and non-Message2 values are rejected before anything is written.
		if (!(src instanceof Message2)) {
			throw new IllegalArgumentException("Error while serializing Message.");
		}

		Message2 message = (Message2) src;
		JsonObject jsonObject = new JsonObject();

		jsonObject.addProperty("type", message.getType());

		if (message.getHead() != null)
			jsonObject.addProperty("head", message.getHead());

		if (message.getLead() != null)
			jsonObject.addProperty("lead", message.getLead());

		if (message.getText() != null)
			jsonObject.addProperty("text", message.getText());

		if (message.getId() != null)
			jsonObject.addProperty("id", message.getId());

		if (message.getReference() != null)
			jsonObject.addProperty("reference", message.getReference());

		jsonObject.addProperty("prio", message.getPriority());

		// Both arrays get exactly getUrlCount entries, which keeps the index pairing that
		// deserialize relies on.
		if (message.getUrlCount() > 0) {
			JsonArray uRLs = new JsonArray();
			for (int i = 0; i < message.getUrlCount(); ++i) {
				uRLs.add(new JsonPrimitive(message.getUrl(i)));
			}

			jsonObject.add("url", uRLs);

			JsonArray urlTexts = new JsonArray();
			for (int j = 0; j < message.getUrlCount(); ++j) {
				urlTexts.add(new JsonPrimitive(message.getUrlText(j)));
			}
			jsonObject.add("urlTxt", urlTexts);
		}

		jsonObject.addProperty("global", message.isGlobal());

		if (message.getStart() != null)
			jsonObject.add("start", context.serialize(message.getStart(), Location.class));
		if (message.getEnd() != null)
			jsonObject.add("end", context.serialize(message.getEnd(), Location.class));

		jsonObject.addProperty("color", message.getColor());
		// The group is written under its declared type MessageGroup, so the adapter chosen for
		// that type applies, not one picked by runtime class.
		jsonObject.add("group", context.serialize(message.getGroup(), MessageGroup.class));

		// An empty tag list is left out rather than written as [].
		if (message.getTags().size() > 0) {
			jsonObject.add("tags", context.serialize(message.getTags()));
		}

		return jsonObject;
	}
}
