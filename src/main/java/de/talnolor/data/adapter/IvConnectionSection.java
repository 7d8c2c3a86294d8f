/*
 * Wraps a non-transit section (a FootWalk) as a JSON tree tagged with class "IVCS". Copying a
 * FootWalk stores its gis type and hidden flag in the inherited tree, and the getters read them
 * back. The other members return fixed values: not routable, not cancelled, no stop info and no
 * alternatives.
 */
package de.talnolor.data.adapter;

import de.talnolor.data.FootWalk;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.IntermediateStop;
import de.talnolor.data.StopInfo;
import com.google.gson.JsonObject;

import java.util.Vector;

public class IvConnectionSection extends JourneyJson implements FootWalk {

	public IvConnectionSection(JsonObject json) {
		super(json);

		// Any tag other than "IVCS" throws IllegalArgumentException. JsonConnection.getSection
		// catches it when it probes a stored section for its kind.
		String c = json.getAsJsonPrimitive("class").getAsString();
		if (!"IVCS".equals(c)) {
			throw new IllegalArgumentException("JsonIVConSection: invalid 'class' value");
		}

	}

	protected IvConnectionSection(FootWalk base) {
		super(base);

		json.addProperty("class", "IVCS");
		json.add("gisType", gson.toJsonTree(base.getGisType(), TalnolorDataTypes.IVGisType.class));
		json.addProperty("hidden", base.isHidden());
	}

	@Override
	public TalnolorDataTypes.IVGisType getGisType() {
		return gson.fromJson(json.get("gisType"), TalnolorDataTypes.IVGisType.class);
	}

	@Override
	public boolean isHidden() {
		return json.getAsJsonPrimitive("hidden").getAsBoolean();
	}

	@Override
	public boolean isRoutable() {
		return false;
	}

	@Override
	public boolean isCancelled2() {
		return false;
	}

	@Override
	public StopInfo getStopInfo() {
		return null;
	}

	@Override
	public boolean isAlternative() {
		return false;
	}

	@Override
	public Vector<IntermediateStop> getAlternatives() {
		return null;
	}

	@Override
	public void setAlternatives(Vector<IntermediateStop> alternatives) {
	}
}
