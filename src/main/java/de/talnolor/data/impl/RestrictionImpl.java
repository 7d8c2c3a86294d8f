/*
 * Immutable value that pairs a stop range, given as first and last, with one operating period. The
 * constructor stores all three as given, and nothing checks that first does not exceed last.
 */
package de.talnolor.data.impl;

import de.talnolor.data.OperatingPeriod;
import de.talnolor.data.Restriction;

/**
 * Operating days that apply to the stops first to last.
 */
public class RestrictionImpl implements Restriction {

	private final int first;
	private final int last;
	private final OperatingPeriod operatingDays;

	public RestrictionImpl(int first, int last, OperatingPeriod operatingDays) {
		this.first = first;
		this.last = last;
		this.operatingDays = operatingDays;
	}

	@Override
	public int getFirst() {
		return first;
	}

	@Override
	public int getLast() {
		return last;
	}

	@Override
	public OperatingPeriod getOperatingDays() {
		return operatingDays;
	}
}
