package de.talnolor.navigation.view.model;

import android.content.Context;
import android.databinding.BaseObservable;

import de.talnolor.data.ConSection;
import de.talnolor.data.Connection;
import de.talnolor.data.Journey;
import de.talnolor.navigation.NavigationHelper;
import de.talnolor.utils.ProductStyle;

/**
 * One section of a running navigation as the home dashboard shows it: the instruction, where it
 * ends and the product's colour. An index outside the connection hides the segment.
 */
public class HomeNaviagationSegmentViewModel extends BaseObservable {

    private final Context context;

    private final Connection connection;

    private final int sectionIndex;

    public HomeNaviagationSegmentViewModel(Context context, Connection connection, int sectionIndex) {
        this.context = context;
        this.connection = connection;
        this.sectionIndex = sectionIndex;
    }

    public boolean isSectionVisible() {
        return connection != null && sectionIndex >= 0 && sectionIndex < connection.getSectionCount();
    }

    private ConSection getSection() {
        return isSectionVisible() ? connection.getSection(sectionIndex) : null;
    }

    public boolean isProductLineVisible() {
        return getSection() instanceof Journey;
    }

    public int getSegmentBackgroundColor() {
        ConSection section = getSection();
        return section != null ? new ProductStyle(context, section).getColor() : 0;
    }

    public CharSequence getInstructionText() {
        return isSectionVisible() ? NavigationHelper.getBannerText(context, connection, sectionIndex, 0) : null;
    }

    public CharSequence getLocationText() {
        ConSection section = getSection();
        return section != null ? section.getArrivalStop().getLocation().getName() : null;
    }
}
