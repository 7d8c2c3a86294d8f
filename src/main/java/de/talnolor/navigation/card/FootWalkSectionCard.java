package de.talnolor.navigation.card;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.data.FootWalk;
import de.talnolor.data.Journey;
import de.talnolor.navigation.manager.AbstractNavigationManager;

/**
 * Card for a walk between two journeys: the walk to the transfer stop and the journey taken
 * there.
 */
public class FootWalkSectionCard extends SectionCardFragment {

    public FootWalkSectionCard(AbstractNavigationManager navigationState, @NonNull FootWalk section,
                               int sectionIndex, @Nullable Journey nextJourney) {
        super(navigationState, section, sectionIndex, nextJourney, false);
    }
}
