package de.talnolor.data;

/**
 * A stop passed by a walk, or an alternative stop to walk to.
 */
public interface IntermediateStop {

	Location getLocation();

	int getDistance();
}
