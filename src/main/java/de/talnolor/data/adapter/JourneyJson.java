package de.talnolor.data.adapter;

import android.support.annotation.Nullable;

import de.talnolor.data.Attribute;
import de.talnolor.data.Attributes;
import de.talnolor.data.ConSection;
import de.talnolor.data.TalnolorDataTypes.ChangeRating;
import de.talnolor.data.Icon;
import de.talnolor.data.Message2;
import de.talnolor.data.PriceInfo;
import de.talnolor.data.RouteEntry;
import de.talnolor.data.callback.Callback;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import de.talnolor.push.RequestContext;

import java.lang.reflect.Type;

/**
 * Represents a journey backed by a Json object.
 * Methods that read the journey data read it from the Json object on request.
 */
public class JourneyJson implements ConSection {

	/**
	 * The shared Gson from ConnectionJsonConverter supplies the adapters used to write and read
	 * icons, messages, change ratings and attributes.
	 */
	protected final Gson gson = ConnectionJsonConverter.getGson();
	/**
	 * This object is the only state. Every getter rebuilds its value from it, so each call returns
	 * a new object, and changes to returned objects are not stored back.
	 */
	protected final JsonObject json;

	/**
	 * Construct a Json object and fill it with data from the source journey
	 *
	 * @param source the journey to construct from
	 */
	protected JourneyJson(ConSection source) {
		// A snapshot is taken from source right away; later changes to source are not reflected.
		json = new JsonObject();

		// "name" is omitted when null, and getName then reads an absent key.
		if (source.getName() != null)
			json.addProperty("name", source.getName());

		json.add("depSt", new RouteEntryJson(source.getDepartureStop()).getJson());
		json.add("arrSt", new RouteEntryJson(source.getArrivalStop()).getJson());
		json.addProperty("dist", source.getDistance());
		json.addProperty("dur", source.getDuration());

		if (source.getStyle() != null)
			json.add("style", gson.toJsonTree(source.getStyle(), Icon.class));

		json.add("chgRating", gson.toJsonTree(source.getChangeRating(), ChangeRating.class));
		// The key "prefRote" must stay spelled this way, because isPreferredRoute reads the same
		// key.
		json.addProperty("prefRote", source.isPreferredRoute());
		json.addProperty("chgDur", source.getChangeDuration());

		// The TypeToken subclass supplies the parameterized Attributes<Attribute> type, so Gson
		// picks the adapter for that generic type rather than a raw one.
		Type attributesType = new JourneyAttributesWriteType(this).getType();
		json.add("attr", gson.toJsonTree(source.getAttributes(), attributesType));

		// "msg" is always written, even when empty, because getMessageCount and getMessage read it
		// without checking.
		JsonArray messages = new JsonArray();
		json.add("msg", messages);
		for (int i = 0; i < source.getMessageCount(); i++) {
			messages.add(gson.toJsonTree(source.getMessage(i), Message2.class));
		}
	}

	/**
	 * Wrap an existing Json object
	 *
	 * @param json the Json object to wrap
	 */
	protected JourneyJson(JsonObject json) {
		// The object is wrapped as given. It must contain "dist", "dur", "prefRote", "chgDur" and
		// "msg", which the getters read unconditionally.
		this.json = json;
	}

	/**
	 * Get the underlying Json object
	 *
	 * @return The josn object for this journey
	 */
	public JsonElement getJson() {
		return json;
	}

	/**
	 * Get the string representation of the journey.
	 *
	 * @return a String representing the journey
	 */
	@Override
	public String toString() {
		return json.toString();
	}

	/**
	 * {@inheritDoc}
	 */
	@Nullable
	@Override
	public String getName() {
		return JsonHelper.getString(json, "name");
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public RouteEntry getDepartureStop() {
		return new RouteEntryJson(json.getAsJsonObject("depSt"));
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public RouteEntry getArrivalStop() {
		return new RouteEntryJson(json.getAsJsonObject("arrSt"));
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getDistance() {
		return json.getAsJsonPrimitive("dist").getAsInt();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getDuration() {
		return json.getAsJsonPrimitive("dur").getAsInt();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Icon getStyle() {
		return JsonHelper.getIcon(json, "style");
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ChangeRating getChangeRating() {
		return gson.fromJson(json.get("chgRating"), ChangeRating.class);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isPartial() {
		// The JSON holds no partial-section data, so this is always false and the four stop
		// indices are always -1.
		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getStopIndexA() {
		return -1;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getStopIndexB() {
		return -1;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getStopIndexC() {
		return -1;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getStopIndexD() {
		return -1;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isCancelled() {
		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setPriceInfo(PriceInfo priceInfo) {

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public PriceInfo getPriceInfo() {
		// Price info is not stored in the JSON; setPriceInfo discards its argument and this always
		// returns null.
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Attributes<Attribute> getAttributes() {
		Type attributesType = new JourneyAttributesReadType(this).getType();
		// Reading uses the same parameterized type as writing, so the attribute list comes back
		// through the same adapter.
		return gson.fromJson(json.get("attr"), attributesType);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isPreferredRoute() {
		return json.getAsJsonPrimitive("prefRote").getAsBoolean();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getChangeDuration() {
		return json.getAsJsonPrimitive("chgDur").getAsInt();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getMessageCount() {
		return json.getAsJsonArray("msg").size();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Message2 getMessage(int i) {
		return gson.fromJson(json.getAsJsonArray("msg").get(i), Message2.class);
	}

	/**
	 * Nothing to load; the callback is invoked right away.
	 *
	 * @param context  not used
	 * @param callback invoked if not null
	 */
	@Override
	public void runCallback(RequestContext context, Callback callback) {
		// A null callback is allowed; nothing is loaded, so completion is signalled immediately.
		if (callback != null) {
			callback.onComplete();
		}
	}
}
