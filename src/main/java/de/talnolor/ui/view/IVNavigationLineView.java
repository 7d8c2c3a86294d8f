/*
 * Builds a stop row entirely in code. The constructor stacks a horizontal row above a 1 px grey
 * divider. The row holds a fixed-width PerlView, a name that takes the free width, and the
 * distance at its natural width. setNavigationElement fills these parts from a walk and one of its
 * stops. getDividerView hands the divider to callers.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.data.FootWalk;
import de.talnolor.data.IntermediateStop;
import de.talnolor.ui.view.perl.MarkerStyle;
import de.talnolor.ui.view.perl.PerlView;
import de.talnolor.utils.DisplayFormatter;

/**
 * A stop passed on a walk: the walk's line with a small marker, the stop's name and its distance, and a divider
 * below.
 */
public class IVNavigationLineView extends LinearLayout {

    private final PerlView perlView;
    private final TextView nameView;
    private final TextView distanceView;
    private final View dividerView;

    public IVNavigationLineView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        // Converts 24 dp to pixels; at density 2 this gives 48 px.
        int lineWidth = (int) (24 * getResources().getDisplayMetrics().density);
        perlView = new PerlView(context);
        row.addView(perlView, new LayoutParams(lineWidth, LayoutParams.MATCH_PARENT));
        nameView = new TextView(context);
        row.addView(nameView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        distanceView = new TextView(context);
        row.addView(distanceView);
        // A height of 0 with weight 1 makes the row take all the height left over after the
        // divider, so the line fills the row.
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        dividerView = new View(context);
        dividerView.setBackgroundColor(0xFFBDBDBD);
        addView(dividerView, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
    }

    public View getDividerView() {
        return dividerView;
    }

    public void setNavigationElement(FootWalk walk, IntermediateStop stop, int color) {
        perlView.setLineStyle(PerlView.lineStyleFor(walk));
        perlView.setMarkerStyle(MarkerStyle.SMALL);
        perlView.setColor(color);
        nameView.setText(stop.getLocation().getName());
        // A distance of zero or less shows empty text rather than a formatted zero.
        distanceView.setText(stop.getDistance() > 0 ? DisplayFormatter.formatDistance(getContext(), stop.getDistance()) : "");
    }
}
