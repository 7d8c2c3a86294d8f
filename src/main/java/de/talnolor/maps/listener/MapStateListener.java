/*
 * A single callback that receives each MapEvent passed to onMapStateChanged.
 */
package de.talnolor.maps.listener;

import de.talnolor.maps.event.MapEvent;

public interface MapStateListener {
    void onMapStateChanged(MapEvent event);
}
