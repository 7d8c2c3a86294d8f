/*
 * Builds the step for walking to the station where a journey is boarded. The station comes from
 * the walk's arrival stop, the follow-up text from the journey, and the extra text from the walk
 * itself.
 */
package de.talnolor.planner.navigate.viewmodels;

import android.support.annotation.NonNull;

import de.talnolor.data.FootWalk;
import de.talnolor.data.Journey;
import de.talnolor.format.NameFormatter;
import de.talnolor.utils.ProductStyle;

public class WalkToStationItemViewModel extends NavigateItemViewModel {

    public WalkToStationItemViewModel(@NonNull FootWalk footWalk,
                                      @NonNull Journey journey,
                                      @NonNull ProductStyle productStyle,
                                      @NonNull NameFormatter nameFormatter) {

        // No signet, duration or station button is set, so those views stay hidden.
        stationName = footWalk.getArrivalStop().getLocation().getName();
        instructionText = nameFormatter.getDefaultName();
        mainImage = productStyle.getIcon();
        afterStationText = nameFormatter.formatName(journey);
        additionalText = nameFormatter.formatShortName(footWalk);
    }
}
