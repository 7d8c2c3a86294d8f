package de.talnolor.data;

/**
 * A stored alert subscription for a line at a stop, as the push backend keeps it.
 */
public interface LineFeed {

	String getSubscriptionId();

	/** The stop the line is watched at. */
	String getNodeId();

	/** The line and direction filter, or null. */
	String getFilter();
}
