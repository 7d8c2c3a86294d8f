package de.talnolor.data;

import java.util.List;

/**
 * A message carrier made of others whose messages belong to it too.
 */
public interface LocationGroup extends LocationItem {

	List<? extends LocationItem> getChildren();
}
