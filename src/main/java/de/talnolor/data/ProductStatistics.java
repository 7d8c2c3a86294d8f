/*
 * Exposes a line's punctuality counts and percentage, plus disruption and real-time texts with
 * icons.
 */
package de.talnolor.data;

/**
 * Punctuality figures of a line.
 */
public interface ProductStatistics {

	int getJourneyCount();

	int getJourneysOnTime();

	int getCancelledCount();

	int getPercentOnTime();

	String getHimText();

	Icon getHimIcon();

	String getRealtimeText();

	Icon getRealtimeIcon();
}
