/*
 * Keeps the line data of one journey in a JSON tree set up through JsonJourneyBase, and adds the
 * RequestRepository members: line code, problem state, origin, destination, handle, frequency and
 * full stop list. The copying constructor writes these once, the getters decode them on each call,
 * and setAllStops replaces or removes the stop list. Cancellation, directness and remarks have
 * fixed answers.
 */
package de.talnolor.data.adapter;

import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.JourneyHandle;
import de.talnolor.data.RequestRepository;
import de.talnolor.data.RouteSection;
import de.talnolor.data.StationJson;
import de.talnolor.data.handle.StringJourneyHandle;
import de.talnolor.data.callback.SearchCallback;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import de.talnolor.push.RequestContext;

import java.util.ArrayList;
import java.util.List;

public class JsonJourney extends JsonJourneyBase implements RequestRepository {

	public JsonJourney(JsonObject json) {
		super(json);
	}


	public JsonJourney(RequestRepository base) {
		super(base);

		JsonHelper.putString(json, "lineRC", base.getLineRc());
		json.add("problemState", gson.toJsonTree(base.getProblemState(), TalnolorDataTypes.ProblemState.class));
		JsonHelper.putString(json, "org", base.getOrg());
		JsonHelper.putString(json, "dest", base.getDest());
		// Only the handle's data string is kept, and getHandle wraps it in a StringJourneyHandle.
		// A null handle is stored as JSON null, which is not a primitive, so getHandle returns
		// null for it.
		json.addProperty("handle", base.getHandle() != null ? base.getHandle().getData() : null); 
		// Frequency and stop list are left out when null, and getFrequency and hasAllStops test
		// whether they are present.
		if (base.getFrequency() != null) {
			json.add("freq", gson.toJsonTree(base.getFrequency(), StationJson.class));
		}
		if (base.getAllStops() != null) {
			json.add("allstops", new JsonRouteSection(base.getAllStops()).toJson());
		}
	}

	@Override
	public JsonElement toJson() {
		// Returns the tree itself. JourneyConnectionSection stores this object under "journey".
		return json;
	}

	@Override
	public String getLineRc() {
		return JsonHelper.getString(json, "lineRC");
	}

	@Override
	public TalnolorDataTypes.ProblemState getProblemState() {
		return gson.fromJson(json.get("problemState"), TalnolorDataTypes.ProblemState.class);
	}

	@Override
	public String getOrg() {
		return JsonHelper.getString(json, "org");
	}

	@Override
	public String getDest() {
		return JsonHelper.getString(json, "dest");
	}

	@Override
	public StationJson getFrequency() {
		return json.get("freq") != null ? gson.fromJson(json.get("freq"), StationJson.class) : null;
	}

	@Override
	public boolean isDirect() {
		return false;
	}

	@Override
	public JourneyHandle getHandle() {
		JsonElement elem = json.get("handle");
		if ((elem != null) && elem.isJsonPrimitive()) {
			return new StringJourneyHandle(elem.getAsString());	
		} else {
			return null;
		}
	}

	@Override
	public boolean isCancelledJourney() {
		return false;
	}

	@Override
	public boolean hasAllStops() {
		// True as soon as the member exists, whatever it holds.
		return (json.get("allstops") != null);
	}

	@Override
	public void addStopInfo(RequestContext stb, SearchCallback callback) {
	}

	@Override
	public RouteSection getAllStops() {
		return (json.get("allstops") != null ? new JsonRouteSection(json.get("allstops").getAsJsonObject()) : null);
	}

	/**
	 * Passing null removes the member, after which hasAllStops returns false and getAllStops
	 * returns null.
	 */
	public void setAllStops(RouteSection allStops) {
		if (allStops != null) {
			json.add("allstops", new JsonRouteSection(allStops).toJson());
		} else {
			json.remove("allstops");
		}
	}

	@Override
	public List<String> getRemarks() {
		return new ArrayList<String>();
	}

}
