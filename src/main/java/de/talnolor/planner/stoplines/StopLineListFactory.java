/*
 * Builds one StopLineViewModel per stop of a journey, in stop order. Each row gets the stop's
 * location name, first and last flags, and the display mode fixed at construction.
 */
package de.talnolor.planner.stoplines;

import de.talnolor.data.Journey;
import de.talnolor.planner.navigate.viewmodels.StopLineViewModel;

import java.util.ArrayList;
import java.util.List;

public class StopLineListFactory {

    private final int displayMode;

    public StopLineListFactory(int displayMode) {
        this.displayMode = displayMode;
    }

    public List<StopLineViewModel> buildStopLines(Journey journey) {
        // Sized to the stop count up front; zero stops yields an empty list.
        final List<StopLineViewModel> stopLineViewModels = new ArrayList<>(journey.getStopCount());

        for (int i = 0; i < journey.getStopCount(); i++) {
            boolean isFirst = i == 0;
            // With 3 stops, index 0 is first, index 2 is last and index 1 is neither. A single
            // stop is both first and last.
            boolean isLast = i == journey.getStopCount() - 1;

            StopLineViewModel stop = new StopLineViewModel(
                    journey.getStop(i).getLocation().getName(),
                    isFirst,
                    isLast,
                    displayMode
            );

            stopLineViewModels.add(stop);
        }

        return stopLineViewModels;
    }
}
