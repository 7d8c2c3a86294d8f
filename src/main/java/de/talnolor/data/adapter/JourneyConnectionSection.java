/*
 * Represents one transit leg of a stored connection as a JSON tree tagged "JourneyCS". Copying a
 * Journey writes its line data into a nested JsonJourney under "journey", along with stops,
 * parallel trains, date, attribute lists, reservation data and position on the route. Reading a
 * tree rebuilds that nested JsonJourney. Most line getters delegate to it, while the rest decode
 * members of the section tree with Gson on each call. JsonConnection supplies the owning
 * connection and index through setPosition, so getNextJourney can scan the sections that follow.
 */
package de.talnolor.data.adapter;

import de.talnolor.data.Attributes;
import de.talnolor.data.DateTime;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.impl.AttributesImpl;
import de.talnolor.data.Journey;
import de.talnolor.data.JourneyHandle;
import de.talnolor.data.OperatingPeriod;
import de.talnolor.data.ProductStatistics;
import de.talnolor.data.RequestRepository;
import de.talnolor.data.Reservation;
import de.talnolor.data.Restriction;
import de.talnolor.data.RouteEntry;
import de.talnolor.data.RouteSection;
import de.talnolor.data.StationJson;
import de.talnolor.data.callback.SearchCallback;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import de.talnolor.push.RequestContext;

import java.lang.reflect.Constructor;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class JourneyConnectionSection extends JourneyJson implements Journey, RouteSection {

	/**
	 * Line data, either written under "journey" or read from it; the getters for line name,
	 * category, handle, all-stops and route info delegate to it.
	 */
	private final JsonJourney journey;
	/**
	 * The owning connection and this section's index in it. They stay null and 0 until setPosition
	 * runs, and while they are unset getNextJourney returns null.
	 */
	private JsonConnection connection;
	private int index;

	/**
	 * Generic Type objects used to encode and decode the names, numbers and dirs lists and the
	 * operating-day attributes.
	 */
	private final static Type stringListType = new StringListTypeToken().getType();
	private final static Type opDaysType = new OpDaysTypeToken().getType();

	public JourneyConnectionSection(JsonObject json) {
		super(json);

		// A tag other than "JourneyCS" throws, and JsonConnection.getSection then tries an IV
		// section instead.
		if (!"JourneyCS".equals(json.getAsJsonPrimitive("class").getAsString())) {
			throw new IllegalArgumentException("JsonJourneyConSection: invalid 'class' value");
		}

		journey = new JsonJourney(json.getAsJsonObject("journey"));
	}


	public JourneyConnectionSection(Journey base) {
		super(base);

		json.addProperty("class", "JourneyCS");

		journey = new JsonJourney(base);
		json.add("journey", journey.toJson());

		// Stops are stored in the base's order, so getStop(i) returns the base's i-th stop.
		JsonArray stops = new JsonArray();
		for (int i = 0; i < base.getStopCount(); i++) {
			stops.add(new RouteEntryJson(base.getStop(i)).getJson());
		}	
		json.add("stops", stops);

		// Parallel trains are written as JsonJourney trees, and getParTr builds a new wrapper from
		// the array entry on each call.
		JsonArray parTrs = new JsonArray();
		for (int i = 0; i < base.getParTrCount(); i++) {
			parTrs.add(new JsonJourney(base.getParTr(i)).toJson());
		}	
		json.add("parTr", parTrs);

		json.add("depDate", gson.toJsonTree(base.getDepartureDate(), DateTime.class));
		json.add("opDays", gson.toJsonTree(base.getOpDays(), opDaysType));
		json.add("names", gson.toJsonTree(base.getNames(), stringListType));
		json.add("numbers", gson.toJsonTree(base.getNumbers(), stringListType));
		json.add("dirs", gson.toJsonTree(base.getDirs(), stringListType));
		// Only the reservation's data string is kept, and getReservation recreates an object from
		// it. A null reservation is stored as JSON null.
		json.addProperty("reservation", base.getReservation() != null ? base.getReservation().getData() : null);
		// getPrevStopIndex and getProgress read these back, passing -1 to JsonHelper.getInt.
		json.addProperty("prevStop", base.getPrevStopIndex());
		json.addProperty("prog", base.getProgress());

		if ("NahreisezugASDF".equals(getTrainType())) {
			System.out.println();
		}
	}

	@Override
	public int getParTrCount() {
		return json.getAsJsonArray("parTr").size();
	}

	@Override
	public RequestRepository getParTr(int index) {
		return new JsonJourney(json.getAsJsonArray("parTr").get(index).getAsJsonObject());
	}

	@Override
	public boolean isJourney() {
		return true;
	}

	@Override
	public void setReservation(Reservation reservation) {
		// The reservation must not be null, because its data is read directly.
		json.addProperty("reservation", reservation.getData());
	}

	@Override
	public Reservation getReservation() {
		// A missing member and a stored JSON null both mean there is no reservation.
		if (json.has("reservation") && !(json.get("reservation") instanceof JsonNull)) {

			// the reservation implementation is looked up by name; null if it is not available
			try {
				// The implementation is loaded by reflection through its String constructor. Any
				// failure, from a missing class to an exception inside the constructor, ends in
				// the catch and yields null.
				Class<?> clazz = Class.forName("de.talnolor.data.db.DbReservation");
				Constructor<?> constructor = clazz.getConstructor(String.class);
				return (Reservation)constructor.newInstance(json.get("reservation").getAsString());			
			} catch (Exception ex) {}

		}

		return null;
	}

	@Override
	public String getLineName() {
		return journey.getLineName();
	}


	@Override
	public String getCategory() {
		return journey.getCategory();
	}


	@Override
	public String getNote() {
		return null;
	}


	@Override
	public String getRouteName() {
		return journey.getRouteName();
	}


	@Override
	public String getRouteNumber() {
		return journey.getRouteNumber();
	}

	@Override
	public String getTrainName() {
		return journey.getTrainName();
	}


	@Override
	public String getInfo() {
		return null;
	}


	@Override
	public String getOperatorName() {
		return journey.getOperatorName();
	}


	@Override
	public String getLineRc() {
		return journey.getLineRc();
	}


	@Override
	public String getPlatform() {
		return journey.getPlatform();
	}


	@Override
	public String getTrainType() {
		return journey.getTrainType();
	}


	@Override
	public int getTrackNumber() {
		return journey.getTrackNumber();
	}

	@Override
	public TalnolorDataTypes.ProblemState getProblemState() {
		return journey.getProblemState();
	}

	@Override
	public String getOrg() {
		return journey.getOrg();
	}

	@Override
	public String getDest() {
		return journey.getDest();
	}

	@Override
	public StationJson getFrequency() {
		return journey.getFrequency();
	}

	@Override
	public JourneyHandle getHandle() {
		return journey.getHandle();
	}

	@Override
	public boolean isCancelledJourney() {
		return journey.isCancelledJourney();
	}

	@Override
	public boolean hasAllStops() {
		return journey.hasAllStops();
	}

	@Override
	public void addStopInfo(RequestContext stb, SearchCallback callback) {
		journey.addStopInfo(stb, callback);
	}

	@Override
	public RouteSection getAllStops() {
		return journey.getAllStops();
	}

	/**
	 * Returns a new empty list on each call, because remarks are not stored in the tree.
	 */
	@Override
	public List<String> getRemarks() {
		return new ArrayList<String>();
	}

	@Override
	public DateTime getDepartureDate() {
		// Decoded from "depDate" on each call, so each call returns a new DateTime.
		return gson.fromJson(json.get("depDate"), DateTime.class);
	}

	@Override
	public int getStopCount() {
		return json.getAsJsonArray("stops").size();
	}

	@Override
	public RouteEntry getStop(int stop) {
		return new RouteEntryJson(json.getAsJsonArray("stops").get(stop).getAsJsonObject());
	}

	@Override
	public Attributes<OperatingPeriod> getOpDays() {
		return gson.fromJson(json.get("opDays"), opDaysType);
	}

	@Override
	public Attributes<String> getNames() {
		return gson.fromJson(json.get("names"), stringListType);
	}

	@Override
	public Attributes<String> getNumbers() {
		return gson.fromJson(json.get("numbers"), stringListType);
	}

	@Override
	public Attributes<String> getDirs() {
		return gson.fromJson(json.get("dirs"), stringListType);
	}

	@Override
	public int getPrevStopIndex() {
		return JsonHelper.getInt(json, "prevStop", -1);
	}

	@Override
	public int getProgress() {
		return JsonHelper.getInt(json, "prog", -1);
	}

	/**
	 * Where the traveller is on the journey: the index of the stop passed last and the percent of
	 * the way to the next one (-1, -1: not on it).
	 */
	public void setCurrentEntry(int stopIndex, int progress) {
		// Both members are written together. getCurrentEntryIndex and getCurrentProgress read them
		// back.
		json.addProperty("prevStop", stopIndex);
		json.addProperty("prog", progress);
	}

	@Override
	public int getCurrentEntryIndex() {
		return getPrevStopIndex();
	}

	@Override
	public int getCurrentProgress() {
		return getProgress();
	}

	@Override
	public DateTime getDate() {
		return getDepartureDate();
	}

	@Override
	public OperatingPeriod getOperatingPeriod() {
		// The first entry is taken as the section's period. An absent or empty list gives null.
		Attributes<OperatingPeriod> days = getOpDays();
		return days != null && days.size() > 0 ? days.get(0) : null;
	}

	@Override
	public Attributes<Restriction> getRestrictions() {
		// Always returns an empty list, because the copying constructor stores no restrictions.
		return new AttributesImpl<>(new ArrayList<Restriction>());
	}

	@Override
	public boolean isCompleted() {
		return false;
	}

	@Override
	public void setAllStops(RouteSection allStops) {
		journey.setAllStops(allStops);
	}

	/** Set by the connection that holds this section, so that the section finds its successor. */
	void setPosition(JsonConnection connection, int index) {
		// Package-private. JsonConnection.getSection calls it right after it builds the section,
		// so a section built straight from JSON has no successor until this runs.
		this.connection = connection;
		this.index = index;
	}

	@Override
	public Journey getNextJourney() {
		// Scans forward from the next index and skips sections that are not journeys. For example,
		// with sections [journey 0, walk 1, journey 2] and index 0, the result is section 2. Each
		// getSection call builds a new wrapper with its own position set.
		for (int i = index + 1; connection != null && i < connection.getSectionCount(); i++) {
			if (connection.getSection(i) instanceof Journey) {
				return (Journey) connection.getSection(i);
			}
		}
		return null;
	}

	@Override
	public ProductStatistics getRouteInfo() {
		return journey.getRouteInfo();
	}
}
