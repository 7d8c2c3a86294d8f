package de.talnolor.data;

/**
 * How often a line runs: the interval range in minutes and the number of runs.
 */
public class StationJson {

	private int minInterval;
	private int maxInterval;
	private int journeys;

	public StationJson(int minInterval, int maxInterval, int journeys) {
		this.minInterval = minInterval;
		this.maxInterval = maxInterval;
		this.journeys = journeys;
	}

	public int getMinInterval() {
		return minInterval;
	}

	public int getMaxInterval() {
		return maxInterval;
	}

	public int getJourneys() {
		return journeys;
	}
}
