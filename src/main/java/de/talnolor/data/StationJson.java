package de.talnolor.data;

import java.util.List;

/**
 * How often a line runs: the interval range in minutes, and the other runs of the line that the
 * server named as alternatives (not stored).
 */
public class StationJson {

	private int minInterval;
	private int maxInterval;
	private transient List<RequestRepository> alternatives;

	public StationJson(int minInterval, int maxInterval) {
		this.minInterval = minInterval;
		this.maxInterval = maxInterval;
	}

	public int getMinInterval() {
		return minInterval;
	}

	public int getMaxInterval() {
		return maxInterval;
	}

	/** The other runs of the line, or null when none are known. */
	public List<RequestRepository> getAlternatives() {
		return alternatives;
	}

	public void setAlternatives(List<RequestRepository> alternatives) {
		this.alternatives = alternatives;
	}
}
