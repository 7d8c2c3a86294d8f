package de.talnolor.ui.planner.connectiondetails;

import de.talnolor.data.ConSection;
import de.talnolor.data.Journey;
import de.talnolor.data.RouteEntry;
import de.talnolor.ui.adapter.ConnectionAdapterListener;

/** Taps on the parts of the connection: a stop opens its station table, a journey its stops, a long tap its map. */
class SectionListener implements ConnectionAdapterListener {

    final ConnectionDetailsFragment fragment;

    SectionListener(ConnectionDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStationClick(RouteEntry stop) {
        fragment.showStationTable(stop);
    }

    @Override
    public void onJourneyDetails(Journey journey) {
        fragment.handleSectionUpdate(journey);
    }

    @Override
    public void onShowOnMap(ConSection section) {
        fragment.showSectionOnMap(section);
    }
}
