package de.talnolor.data.adapter;

import com.google.gson.JsonObject;

import de.talnolor.data.Icon;
import de.talnolor.data.RequestRepository;
import de.talnolor.data.RouteEntry;
import de.talnolor.data.StationBoardEntry;

/**
 * A journey of a station board stored as JSON, with its stop at the board's station ("stbStop", a stop as
 * RouteEntryJson stores it), its product class bit ("prodCls") and its product's icon ("style").
 */
public class JsonStationBoardEntry extends JsonJourney implements StationBoardEntry {

	public JsonStationBoardEntry(JsonObject json) {
		super(json);
	}

	@Override
	public RequestRepository getJourney() {
		return this;
	}

	@Override
	public RouteEntry getStop() {
		return new RouteEntryJson(json.getAsJsonObject("stbStop"));
	}

	@Override
	public String getName() {
		return getLineName();
	}

	@Override
	public int getProductClass() {
		return JsonHelper.getInt(json, "prodCls", 0);
	}

	@Override
	public Icon getIcon() {
		return JsonHelper.getIcon(json, "style");
	}

	@Override
	public String getOrigin() {
		return getOrg();
	}

	@Override
	public String getDestination() {
		return getDest();
	}
}
