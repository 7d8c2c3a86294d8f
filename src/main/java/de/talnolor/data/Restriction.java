package de.talnolor.data;

/**
 * Limits the operating days for the stops first to last of a journey.
 */
public interface Restriction {

	int getFirst();

	int getLast();

	OperatingPeriod getOperatingDays();

	/** A text on the stops covered; the restrictions read here carry none (null). */
	default CharSequence getText() {
		return null;
	}

	/** As an entry of a journey's restriction list: the value limited to the stops, its operating days. */
	default OperatingPeriod getValue() {
		return getOperatingDays();
	}

	/** As an entry of a journey's restriction list: the stop range its value applies to, this restriction. */
	default Restriction getRestriction() {
		return this;
	}
}
