/*
 * Row model for one ride within the connection, using the journey layout. A RequestRepository
 * supplies the product, the direction and the cancel state, while the parent class takes the icon
 * and colors from ProductStyle. The line through the row is always solid. Its marker becomes a gap
 * only when the ride is cancelled.
 */
package de.talnolor.planner.details;

import android.support.annotation.NonNull;

import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.Product;
import de.talnolor.data.RequestRepository;
import de.talnolor.ui.view.perl.LineStyle;
import de.talnolor.ui.view.perl.MarkerStyle;
import de.talnolor.utils.ProductStyle;

public class JourneySummaryViewModel extends ResourceProvidingViewModel {

    @NonNull
    private final RequestRepository journey;

    public JourneySummaryViewModel(@NonNull RequestRepository journey, @NonNull ProductStyle resources) {
        super(resources);
        this.journey = journey;
    }

    public boolean isCancelled() {
        return journey.getProblemState() == TalnolorDataTypes.ProblemState.CANCEL;
    }

    @Override
    public int getViewType() {
        return 3;
    }

    /**
     * The repository object itself is returned as the Product.
     */
    public Product getProduct() {
        return journey;
    }

    public String getDirection() {
        return journey.getDest();
    }

    @Override
    public MarkerStyle getMarkerStyle() {
        // Neighbouring stop rows read this row's line styles and color through their links, so a
        // solid line continues into them.
        return isCancelled() ? MarkerStyle.GAP : MarkerStyle.NONE;
    }

    @Override
    public LineStyle getUpperPerlStyle() {
        return LineStyle.SOLID;
    }

    @Override
    public LineStyle getLowerPerlStyle() {
        return LineStyle.SOLID;
    }
}
