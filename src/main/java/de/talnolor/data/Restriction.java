package de.talnolor.data;

/**
 * Limits the operating days for the stops first to last of a journey.
 */
public interface Restriction {

	int getFirst();

	int getLast();

	OperatingPeriod getOperatingDays();
}
