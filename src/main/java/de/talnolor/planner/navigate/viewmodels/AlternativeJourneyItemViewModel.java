/*
 * Exposes one alternative journey as a list row. The line number and the direction are read from
 * the wrapped RequestRepository on every call, and a flag fixed at construction tells whether a
 * divider is drawn.
 */
package de.talnolor.planner.navigate.viewmodels;

import de.talnolor.data.RequestRepository;
import de.talnolor.proguard.KeepViewModel;

@KeepViewModel
public class AlternativeJourneyItemViewModel {

    private final RequestRepository journey;

    private final boolean dividerVisible;

    public AlternativeJourneyItemViewModel(RequestRepository journey, boolean dividerVisible) {
        this.journey = journey;
        this.dividerVisible = dividerVisible;
    }

    public String getLineNumber() {
        return journey.getRouteNumber();
    }

    public String getDirection() {
        return journey.getDest();
    }

    public boolean isDividerVisible() {
        return dividerVisible;
    }
}
