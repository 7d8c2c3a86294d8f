/*
 * Stores a whole travel connection as one JSON tree and implements Connection by reading that tree
 * back. The copying constructor flattens a Connection: scalars become properties, enums and dates
 * go through the per-instance Gson, stops go through RouteEntryJson, and each section goes through
 * wrap into the "cs" array. The other constructor adopts an existing tree as it is. Getters decode
 * members on every call, and getSection builds a new wrapper each time. Equality and hash code are
 * based on the checksum, which is computed when the tree has none stored.
 */
package de.talnolor.data.adapter;

import de.talnolor.data.Connection;
import de.talnolor.data.ConSection;
import de.talnolor.data.ConnectionOverview;
import de.talnolor.data.DateTime;
import de.talnolor.data.DelayUtils;
import de.talnolor.data.FootWalk;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.Journey;
import de.talnolor.data.Message2;
import de.talnolor.data.OperatingPeriod;
import de.talnolor.data.RouteEntry;
import de.talnolor.data.SotInfo;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class JsonConnection implements Connection {

	/**
	 * The backing tree. The JsonObject constructor keeps the caller's object itself, so later
	 * changes to that object show up here.
	 */
	private final JsonObject json;
	/**
	 * Built by ConnectionJsonConverter.createGson and used both to write members and to decode
	 * them.
	 */
	private final Gson gson;

	public JsonConnection(Connection base) {
		gson = ConnectionJsonConverter.createGson();
		json = new JsonObject();

		json.add("depSt", new RouteEntryJson(base.getDepartureStop()).getJson());
		json.add("arrSt", new RouteEntryJson(base.getArrivalStop()).getJson());
		json.add("depDate", gson.toJsonTree(base.getDepartureDate(), DateTime.class));
		json.addProperty("dur", base.getDuration());
		json.addProperty("useableTime", base.getUsableTime());
		json.addProperty("dist", base.getDistance());
		json.addProperty("trCnt", base.getTrainCount());
		// Operating days are stored as a single OperatingPeriod here, unlike the attribute list
		// that a journey section stores.
		json.add("opDays", gson.toJsonTree(base.getOpDays(), OperatingPeriod.class));
		json.addProperty("ecoValue", base.getEcoValue());
		// No "id" member is written for a null id, and getId maps its absence back to null.
		if (base.getId() != null) {
			json.addProperty("id", base.getId());
		}
		json.add("gisType", gson.toJsonTree(base.getGisType(), TalnolorDataTypes.ConnectionGisType.class));
		json.addProperty("impAttrAvail", base.isImpAttrAvail());
		JsonHelper.putString(json, "recKey", base.getRecKey());
		json.addProperty("badElIdx", base.getBadElementIndex());
		json.add("problemState", gson.toJsonTree(base.getProblemState(), TalnolorDataTypes.ProblemState.class));
		json.add("altState", gson.toJsonTree(base.getAltState(), TalnolorDataTypes.Alternatives.class));
		json.add("chgRating", gson.toJsonTree(base.getChangeRating(), TalnolorDataTypes.ChangeRating.class));
		json.addProperty("hint", base.getHint());
		json.addProperty("sotAllowed", base.isSotAllowed());
		json.addProperty("isPrefRoute", base.isPrefRoute());
		// When a checksum is read back as null, getChecksum and getChecksumAnyDay compute one
		// instead.
		JsonHelper.putString(json, "checksum", base.getChecksum());
		JsonHelper.putString(json, "checksumAnyDay", base.getChecksumAnyDay());
		json.add("error", gson.toJsonTree(base.getErrorType(), TalnolorDataTypes.ConnectionErrorType.class));
		json.add("reservationState", gson.toJsonTree(base.getReservationState(), TalnolorDataTypes.ReservationState.class));
		// Only an offer stored as JSON is kept; other offers are not carried over.
		if (base.getTariffInfo() instanceof JsonConnectionOverview) {
			// getTariffInfo wraps this subtree again. A connection without it reports null fares.
			json.add("tariff", ((JsonConnectionOverview) base.getTariffInfo()).getJson());
		}

		// The array is attached before it is filled. Entries follow the base's section order, so
		// index i here is section i there.
		JsonArray css = new JsonArray();
		json.add("cs", css);
		for (int i = 0; i < base.getSectionCount(); i++) {
			css.add(wrap(base.getSection(i)).getJson());
		}

		JsonArray msgs = new JsonArray();
		json.add("msg", msgs);
		for (int i = 0; i < base.getMessageCount(); i++) {
			msgs.add(gson.toJsonTree(base.getMessage(i), Message2.class));
		}
	}


	/**
	 * Chooses the tree type by runtime interface, checking Journey first. A section that
	 * implements both Journey and FootWalk is therefore stored as a journey, and anything else
	 * gets a plain JourneyJson.
	 */
	private JourneyJson wrap(ConSection section) {
		if (section instanceof Journey) {
			return new JourneyConnectionSection((Journey)section);
		} else if (section instanceof FootWalk) {
			return new IvConnectionSection((FootWalk)section);
		} else {
			return new JourneyJson(section);
		}
	}

	/**
	 * No member is checked here, so a missing member fails only when its getter runs.
	 */
	public JsonConnection(JsonObject json) {
		gson = ConnectionJsonConverter.createGson();
		this.json = json;
	}


	@Override
	public String toString() {
		return json.toString();
	}

	@Override
	public RouteEntry getDepartureStop() {
		return new RouteEntryJson(json.getAsJsonObject("depSt"));
	}

	@Override
	public RouteEntry getArrivalStop() {
		return new RouteEntryJson(json.getAsJsonObject("arrSt"));
	}

	@Override
	public DateTime getDepartureDate() {
		return gson.fromJson(json.get("depDate"), DateTime.class);
	}

	@Override
	public int getDuration() {
		// Members read with getAsJsonPrimitive must be present. An absent one leaves a null
		// primitive, and the getAs call on it throws NullPointerException.
		return json.getAsJsonPrimitive("dur").getAsInt();
	}

	@Override
	public int getUsableTime() {
		// The key keeps the spelling "useableTime" that the constructor writes, and -1 is passed
		// as the fallback.
		return JsonHelper.getInt(json, "useableTime", -1);
	}

	@Override
	public int getDistance() {
		return json.getAsJsonPrimitive("dist").getAsInt();
	}

	@Override
	public int getTrainCount() {
		return json.getAsJsonPrimitive("trCnt").getAsInt();
	}

	@Override
	public int getSectionCount() {
		return json.getAsJsonArray("cs").size();
	}

	@Override
	public ConSection getSection(int index) {
		ConSection cs = null;
		// Each call wraps the stored object anew, so two calls with the same index return distinct
		// objects.
		JsonObject jjcs = json.getAsJsonArray("cs").get(index).getAsJsonObject();

		// a section is either a journey section or an IV section, otherwise null
		try {
			JourneyConnectionSection journey = new JourneyConnectionSection(jjcs);
			// Only journey sections get a position; getNextJourney needs it to find a later
			// journey.
			journey.setPosition(this, index);
			cs = journey;
		} catch (IllegalArgumentException ex) {}

		if (cs == null) {
			try {
				cs = new IvConnectionSection(jjcs);
			} catch (IllegalArgumentException ex) {}
		}

		// A tree whose class is neither "JourneyCS" nor "IVCS" yields null.
		return cs;
	}

	@Override
	public OperatingPeriod getOpDays() {
		return gson.fromJson(json.get("opDays"), OperatingPeriod.class);
	}

	@Override
	public double getEcoValue() {
		return json.getAsJsonPrimitive("ecoValue").getAsDouble();
	}

	@Override
	public String getId() {
		return json.has("id") ? json.getAsJsonPrimitive("id").getAsString() : null;
	}

	@Override
	public TalnolorDataTypes.ConnectionGisType getGisType() {
		return gson.fromJson(json.get("gisType"), TalnolorDataTypes.ConnectionGisType.class);
	}

	@Override
	public boolean isImpAttrAvail() {
		return json.getAsJsonPrimitive("impAttrAvail").getAsBoolean();
	}

	@Override
	public String getRecKey() {
		return JsonHelper.getString(json, "recKey");
	}

	@Override
	public int getBadElementIndex() {
		return json.getAsJsonPrimitive("badElIdx").getAsInt();
	}

	@Override
	public TalnolorDataTypes.ProblemState getProblemState() {
		return gson.fromJson(json.get("problemState"), TalnolorDataTypes.ProblemState.class);
	}

	@Override
	public TalnolorDataTypes.Alternatives getAltState() {
		return gson.fromJson(json.get("altState"), TalnolorDataTypes.Alternatives.class);
	}

	@Override
	public TalnolorDataTypes.ChangeRating getChangeRating() {
		return gson.fromJson(json.get("chgRating"), TalnolorDataTypes.ChangeRating.class);
	}

	/**
	 * Subscription state and ticket info are not stored in the tree. A restored connection always
	 * reports NO and null for them.
	 */
	@Override
	public TalnolorDataTypes.SubscriptionState getSubscriptionState() {
		return TalnolorDataTypes.SubscriptionState.NO;
	}

	/** The fares under "tariff", or null when the connection has none. */
	@Override
	public ConnectionOverview getTariffInfo() {
		return json.has("tariff") ? new JsonConnectionOverview(json.getAsJsonObject("tariff")) : null;
	}

	/** The offer came with the connection, so the shop gets the connection's reconstruction key. */
	@Override
	public String getTariffSource() {
		return getRecKey();
	}

	@Override
	public int getHint() {
		return json.getAsJsonPrimitive("hint").getAsInt();
	}

	@Override
	public boolean isSotAllowed() {
		return json.getAsJsonPrimitive("sotAllowed").getAsBoolean();
	}

	@Override
	public boolean isPrefRoute() {
		return json.getAsJsonPrimitive("isPrefRoute").getAsBoolean();
	}

	@Override
	public SotInfo getTicketInfo() {
		return null;
	}

	@Override
	public TalnolorDataTypes.ReservationState getReservationState() {
		return gson.fromJson(json.get("reservationState"), TalnolorDataTypes.ReservationState.class);
	}

	@Override
	public int getMessageCount() {
		return json.getAsJsonArray("msg").size();
	}

	@Override
	public Message2 getMessage(int index) {
		return gson.fromJson(json.getAsJsonArray("msg").get(index), Message2.class);
	}

	@Override
	public String getChecksum() {
		// A stored checksum takes precedence; otherwise DelayUtils computes one from this
		// connection's data. The computed value is not written back, so it is recomputed on each
		// call.
		String result = JsonHelper.getString(json, "checksum");
		if (result == null) {
			result = DelayUtils.calculateChecksum(this, TalnolorDataTypes.ConnectionChecksumType.NORMAL);
		}
		return result;
	}

	@Override
	public String getChecksumAnyDay() {
		String result = JsonHelper.getString(json, "checksumAnyDay");
		// Same fallback as getChecksum, using the ANYDAY checksum type.
		if (result == null) {
			result = DelayUtils.calculateChecksum(this, TalnolorDataTypes.ConnectionChecksumType.ANYDAY);
		}
		return result;
	}

	@Override
	public TalnolorDataTypes.ConnectionErrorType getErrorType() {
		TalnolorDataTypes.ConnectionErrorType result = gson.fromJson(json.get("error"), TalnolorDataTypes.ConnectionErrorType.class);
		// An absent or JSON-null "error" member decodes to null and is reported as OK.
		return result == null ? TalnolorDataTypes.ConnectionErrorType.OK : result;
	}

	@Override
	public boolean equals(Object other) {
		// Two connections are equal when their NORMAL checksums match. Object's identity
		// comparison is used only when getChecksum returns null.
		if (this == other) {
			return true;
		} else if (!(other instanceof Connection)) {
			return false;
		} else if (getChecksum() != null) {
			return getChecksum().equals(((Connection)other).getChecksum());
		} else {
			return super.equals(other);
		}
	}

	@Override
	public int hashCode() {
		// Agrees with equals: equal checksums give equal hash codes. Because the checksum may be
		// computed on each call, hashing can cost as much as a comparison.
		String checksum = getChecksum();
		return checksum != null ? checksum.hashCode() : super.hashCode();
	}
}
