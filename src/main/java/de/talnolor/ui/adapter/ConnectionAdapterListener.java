package de.talnolor.ui.adapter;

import de.talnolor.data.ConSection;
import de.talnolor.data.Journey;
import de.talnolor.data.RouteEntry;

/**
 * Told about taps on the parts of a connection shown by a {@link BaseConnectionAdapter}.
 */
public interface ConnectionAdapterListener {

    /** A stop of the connection was tapped. */
    void onStationClick(RouteEntry stop);

    /** The details of a journey (its stops) were asked for. */
    void onJourneyDetails(Journey journey);

    /** A section was asked to be shown on the map. */
    void onShowOnMap(ConSection section);
}
