/*
 * Runnable that replaces the fragment's connection overlay on the given map with one for the given
 * connection and zooms to it.
 */
package de.talnolor.ui.planner.connectiondetails;

import de.talnolor.data.Connection;
import de.talnolor.maps.screen.BasicMapScreen;

/** Draws the connection on the map beside the details and zooms to it. */
class ShowOnMapTask implements Runnable {

    final ConnectionDetailsFragment fragment;
    private final BasicMapScreen map;
    private final Connection connection;

    ShowOnMapTask(ConnectionDetailsFragment fragment, BasicMapScreen map, Connection connection) {
        this.fragment = fragment;
        this.map = map;
        this.connection = connection;
    }

    @Override
    public void run() {
        // The old overlay is removed first, so repeated runs leave one overlay instead of a stack.
        if (fragment.mapOverlay != null) {
            map.removeOverlay(fragment.mapOverlay);
        }
        // Kept in the fragment so that the next run can remove it.
        fragment.mapOverlay = map.showConnection(connection);
        map.zoomToOverlay(fragment.mapOverlay);
    }
}
