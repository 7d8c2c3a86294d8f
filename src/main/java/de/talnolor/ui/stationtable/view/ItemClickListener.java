/*
 * Opens the journey details screen for a tapped board row, first copying the journey's stops into
 * a list for that screen.
 */
package de.talnolor.ui.stationtable.view;

import android.view.View;
import android.widget.AdapterView;

import de.talnolor.data.RouteEntry;
import de.talnolor.data.RouteSection;
import de.talnolor.data.StationBoardEntry;
import de.talnolor.ui.screen.JourneyDetailsScreen;

import java.util.ArrayList;
import java.util.List;

/**
 * A tap on a board row opens the stops of its journey (for a grouped row, of its first journey).
 */
class ItemClickListener implements AdapterView.OnItemClickListener {

    final StationTableResultView fragment;

    ItemClickListener(StationTableResultView fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // Grouped rows are lists of entries, and the first entry stands for the row. An empty list
        // stays a list, fails the next check, and so the tap does nothing.
        if (item instanceof List && !((List<?>) item).isEmpty()) item = ((List<?>) item).get(0);
        // Rows that are not board entries are ignored, as are journeys without a stop section.
        if (!(item instanceof StationBoardEntry) || ((StationBoardEntry) item).getJourney().getAllStops() == null) return;
        StationBoardEntry entry = (StationBoardEntry) item;
        RouteSection section = entry.getJourney().getAllStops();
        List<RouteEntry> stops = new ArrayList<>();
        // Copies the stops by index from 0 to getStopCount() - 1. A count of 0 opens the details
        // with an empty list.
        for (int i = 0; i < section.getStopCount(); i++) stops.add(section.getStop(i));
        JourneyDetailsScreen screen = new JourneyDetailsScreen(fragment.appContext, fragment, entry.getLongName(), stops, entry.getStop());
        fragment.appContext.getActivity().showScreenWithMode(screen, fragment, 7);
    }
}
