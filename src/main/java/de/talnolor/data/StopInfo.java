package de.talnolor.data;

/**
 * Information on the stop a walk leads to.
 */
public interface StopInfo {

	Location getLocation();
}
