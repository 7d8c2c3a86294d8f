package de.talnolor.data;

import java.util.Vector;

/**
 * An individual transport section (walk, bike, car, transfer, ...).
 */
public interface FootWalk extends ConSection {

	TalnolorDataTypes.IVGisType getGisType();

	boolean isHidden();

	boolean isRoutable();

	boolean isCancelled2();

	StopInfo getStopInfo();

	boolean isAlternative();

	Vector<IntermediateStop> getAlternatives();

	void setAlternatives(Vector<IntermediateStop> alternatives);

	/** Whether the section has stops on its way. */
	default boolean hasStops() {
		return getAlternatives() != null && !getAlternatives().isEmpty();
	}
}
