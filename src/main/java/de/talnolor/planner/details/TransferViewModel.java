/*
 * Row model for a change between rides. Walking gives view type 4 and other transfers give 5, both
 * shown with the transfer layout. The row has no marker, and the lines above and below use the
 * walking style whatever the walk flag says. Colors and icon come from ProductStyle through the
 * parent class.
 */
package de.talnolor.planner.details;

import android.support.annotation.NonNull;

import de.talnolor.ui.view.perl.LineStyle;
import de.talnolor.ui.view.perl.MarkerStyle;
import de.talnolor.utils.ProductStyle;

public class TransferViewModel extends ResourceProvidingViewModel {

    private final boolean walk;

    public TransferViewModel(boolean walk, @NonNull ProductStyle resources) {
        super(resources);
        this.walk = walk;

    }

    @Override
    public int getViewType() {
        return walk ? 4 : 5;
    }

    public boolean isWalk() {
        return walk;
    }

    @Override
    public MarkerStyle getMarkerStyle() {
        return MarkerStyle.NONE;
    }

    @Override
    public LineStyle getUpperPerlStyle() {
        return LineStyle.WALK_DEFAULT;
    }

    @Override
    public LineStyle getLowerPerlStyle() {
        return LineStyle.WALK_DEFAULT;
    }

}
