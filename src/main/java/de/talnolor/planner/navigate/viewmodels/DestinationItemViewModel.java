/*
 * Fills the shared navigation item fields for the final step, where a foot walk ends at its
 * arrival stop.
 */
package de.talnolor.planner.navigate.viewmodels;

import android.support.annotation.NonNull;

import de.talnolor.data.FootWalk;
import de.talnolor.format.TextFormatter;
import de.talnolor.utils.LocationIcon;

public class DestinationItemViewModel extends NavigateItemViewModel {

    public DestinationItemViewModel(@NonNull FootWalk footWalk, @NonNull LocationIcon locationIcon, @NonNull TextFormatter textFormatter) {
        mainImage = locationIcon.getDrawable();
        instructionText = textFormatter.getDefaultText();
        stationName = footWalk.getArrivalStop().getLocation().getName();
        // A null afterStationText makes isAfterStationTextVisible report false, so that line is
        // hidden for this step.
        afterStationText = null;
        additionalText = textFormatter.formatText(footWalk);
    }
}
