/*
 * Immutable value holding a from and to date pair, a bits string and a description text. The
 * constructor stores all four as given, and each getter returns its field, with toString returning
 * the description.
 */
package de.talnolor.data.impl;

import de.talnolor.data.DateTime;
import de.talnolor.data.OperatingPeriod;

/**
 * Operating days with their description text.
 */
public class ServicePeriodImpl implements OperatingPeriod {

	private final DateTime from;
	private final DateTime to;
	/**
	 * Returned exactly as given, with no length or format checked here.
	 */
	private final String bits;
	private final String description;

	public ServicePeriodImpl(DateTime from, DateTime to, String bits, String description) {
		this.from = from;
		this.to = to;
		this.bits = bits;
		this.description = description;
	}

	@Override
	public DateTime getFrom() {
		return from;
	}

	@Override
	public DateTime getTo() {
		return to;
	}

	@Override
	public String getBits() {
		return bits;
	}

	/** The description text, e.g. "Mon - Fri". */
	@Override
	public String toString() {
		return description;
	}
}
