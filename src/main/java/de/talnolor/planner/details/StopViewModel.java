/*
 * Row model for a stop at one end of a section, either departure or arrival, formatting the time,
 * real-time text and name of the matching route entry. It has no color of its own. The line above
 * it copies the previous row's lower line, and the line below copies the next row's upper line. A
 * stop between a journey and a transfer therefore shows both. Highlighted rows and cancelled
 * Journey sections change the formatting.
 */
package de.talnolor.planner.details;

import android.support.annotation.NonNull;
import android.text.Spannable;

import de.talnolor.data.ConSection;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.Journey;
import de.talnolor.data.RouteEntry;
import de.talnolor.format.SpannableFormatter;
import de.talnolor.ui.view.perl.LineStyle;
import de.talnolor.ui.view.perl.MarkerStyle;

public class StopViewModel extends PerlHoldingViewModel {

    @NonNull
    private final ConSection connection;
    private final boolean departure;
    final boolean highlighted;
    @NonNull
    protected final SpannableFormatter formatter;

    public StopViewModel(@NonNull ConSection connection, boolean departure, boolean highlighted, @NonNull SpannableFormatter formatter) {
        this.connection = connection;
        this.departure = departure;
        this.highlighted = highlighted;
        this.formatter = formatter;
    }

    @Override
    public int getViewType() {
        // Departure gives 1 and arrival gives 2; the adapter shows both with the stop layout.
        return departure ? 1 : 2;
    }

    public boolean isDeparture() {
        return departure;
    }

    boolean isCancelled() {
        // Only Journey sections can be cancelled; any other ConSection gives false.
        return connection instanceof Journey && ((Journey) connection).getProblemState() == TalnolorDataTypes.ProblemState.CANCEL;
    }

    public Spannable getTime() {
        return formatter.formatSpannableDetailed(
                getStopTime(),
                departure,
                highlighted || isCancelled()
        );
    }

    private RouteEntry getStopTime() {
        return departure ? connection.getDepartureStop() : connection.getArrivalStop();
    }

    public Spannable getRtText() {
        // Real-time text depends on the cancel state only, not on the highlight.
        return formatter.formatSpannableFully(getStopTime(), departure, isCancelled(), true);
    }

    public Spannable getName() {
        return formatter.formatSpannable(getStopTime(), highlighted || isCancelled());
    }

    @Override
    public int getMarkerColor() {
        // The marker takes the color of the side where the ride continues. A departure stop
        // followed by a journey of color C gets C. An arrival stop gets the color of the row above
        // it.
        return departure ? getLowerPerlColor() : getUpperPerlColor();
    }

    @Override
    public int getUpperPerlColor() {
        // Without a neighbour on that side, the color is 0 and the line style is NONE.
        return previous != null ? previous.getLowerPerlColor() : 0;
    }

    @Override
    public int getLowerPerlColor() {
        return next != null ? next.getUpperPerlColor() : 0;
    }

    @Override
    public MarkerStyle getMarkerStyle() {
        return MarkerStyle.BIG;
    }

    @Override
    public LineStyle getUpperPerlStyle() {
        return previous != null ? previous.getLowerPerlStyle() : LineStyle.NONE;
    }

    @Override
    public LineStyle getLowerPerlStyle() {
        return next != null ? next.getUpperPerlStyle() : LineStyle.NONE;
    }

}
