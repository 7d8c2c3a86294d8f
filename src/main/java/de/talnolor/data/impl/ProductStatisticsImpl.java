/*
 * A mutable holder behind the ProductStatistics getters: callers fill it through the setters, each
 * of which only stores its value. Nothing ties the counts together. percentOnTime is kept as
 * given, not worked out from journeysOnTime and journeyCount. Counts left unset read 0, and texts
 * and icons null.
 */
package de.talnolor.data.impl;

import de.talnolor.data.Icon;
import de.talnolor.data.ProductStatistics;

/**
 * Punctuality figures of a line, filled field by field.
 */
public class ProductStatisticsImpl implements ProductStatistics {

	private int journeyCount;
	private int journeysOnTime;
	private int cancelledCount;
	private int percentOnTime;
	private String himText;
	private Icon himIcon;
	private String realtimeText;
	private Icon realtimeIcon;

	@Override
	public int getJourneyCount() {
		return journeyCount;
	}

	public void setJourneyCount(int journeyCount) {
		this.journeyCount = journeyCount;
	}

	@Override
	public int getJourneysOnTime() {
		return journeysOnTime;
	}

	public void setJourneysOnTime(int journeysOnTime) {
		this.journeysOnTime = journeysOnTime;
	}

	@Override
	public int getCancelledCount() {
		return cancelledCount;
	}

	public void setCancelledCount(int cancelledCount) {
		this.cancelledCount = cancelledCount;
	}

	@Override
	public int getPercentOnTime() {
		return percentOnTime;
	}

	/**
	 * Any int is kept; there is no range check.
	 */
	public void setPercentOnTime(int percentOnTime) {
		this.percentOnTime = percentOnTime;
	}

	@Override
	public String getHimText() {
		return himText;
	}

	/**
	 * Each text and its icon are set separately, so setting one leaves the other as it was.
	 */
	public void setHimText(String himText) {
		this.himText = himText;
	}

	@Override
	public Icon getHimIcon() {
		return himIcon;
	}

	public void setHimIcon(Icon himIcon) {
		this.himIcon = himIcon;
	}

	@Override
	public String getRealtimeText() {
		return realtimeText;
	}

	public void setRealtimeText(String realtimeText) {
		this.realtimeText = realtimeText;
	}

	@Override
	public Icon getRealtimeIcon() {
		return realtimeIcon;
	}

	public void setRealtimeIcon(Icon realtimeIcon) {
		this.realtimeIcon = realtimeIcon;
	}
}
