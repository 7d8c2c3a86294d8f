/*
 * View model for one section of a running navigation on the home dashboard. Each getter re-checks
 * the index through getSection. An index outside the connection, or a missing connection, makes
 * the segment invisible, its texts null and its background colour 0. The product line comes from
 * the super class, which is given a journey only for journey sections and null otherwise.
 */
package de.talnolor.navigation.view.model;

import android.content.Context;

import de.talnolor.data.ConSection;
import de.talnolor.data.Connection;
import de.talnolor.data.Journey;
import de.talnolor.navigation.NavigationHelper;
import de.talnolor.utils.ProductStyle;

/**
 * One section of a running navigation as the home dashboard shows it: the instruction, where it
 * ends, and for a journey its product line. An index outside the connection hides the segment.
 */
public class HomeNaviagationSegmentViewModel extends ProductLineModel {

    private final Context context;

    private final Connection connection;

    private final int sectionIndex;

    public HomeNaviagationSegmentViewModel(Context context, Connection connection, int sectionIndex) {
        // getJourney is static because it runs inside the super constructor call, before these
        // fields are set.
        super(context, getJourney(connection, sectionIndex));
        this.context = context;
        this.connection = connection;
        this.sectionIndex = sectionIndex;
    }

    private static Journey getJourney(Connection connection, int sectionIndex) {
        ConSection section = getSection(connection, sectionIndex);
        return section instanceof Journey ? (Journey) section : null;
    }

    private static ConSection getSection(Connection connection, int sectionIndex) {
        return connection != null && sectionIndex >= 0 && sectionIndex < connection.getSectionCount()
                ? connection.getSection(sectionIndex) : null;
    }

    public boolean isSectionVisible() {
        // E.g. with 3 sections, indices 0 to 2 are visible, while 3 or -1 are not.
        return getSection(connection, sectionIndex) != null;
    }

    @Override
    public int getSegmentBackgroundColor() {
        ConSection section = getSection(connection, sectionIndex);
        return section != null ? new ProductStyle(context, section).getColor() : 0;
    }

    public CharSequence getInstructionText() {
        // A delay of 0 gives the instruction without live progress on the journey.
        return isSectionVisible() ? NavigationHelper.getBannerText(context, connection, sectionIndex, 0) : null;
    }

    public CharSequence getLocationText() {
        ConSection section = getSection(connection, sectionIndex);
        return section != null ? section.getArrivalStop().getLocation().getName() : null;
    }
}
