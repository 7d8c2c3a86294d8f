package de.talnolor.data;

/**
 * The days on which something runs, from a first to a last day. The bits hold one character per day
 * from the first day on, '1' for a day on which it runs.
 */
public interface OperatingPeriod {

	DateTime getFrom();

	DateTime getTo();

	String getBits();
}
