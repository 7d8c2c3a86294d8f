/*
 * Aligns the stop marker to the baseline of a TextView anchor, falling back to the parent's rule
 * when the anchor has no baseline or the marker would not fit.
 */
package de.talnolor.ui.view.perl;

import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.view.View;

class TextStopMarker extends ViewStopMarker {
    TextStopMarker(PerlView view,@Nullable View anchorView) {
        super(view,anchorView);
    }

    @Override
    protected int computeHeight() {
        if (getAnchorView() != null) {
            int baseline = getAnchorView().getBaseline();
            if (baseline < 0) {
                return super.computeHeight();
            }
            int[] location = new int[2];
            Rect anchorRect = getViewRect(location, getAnchorView());
            Rect viewRect = getViewRect(location, getView());
            int baselineY = anchorRect.top + baseline;
            // Places the marker so that its bottom edge sits on the baseline, but only if its
            // whole extent lies inside this view. Example: with the baseline at window y 120, the
            // view spanning 90..150 and offset 5, 110 >= 90, so the height is 120 - 90 - 5 = 25.
            if (baselineY - 2*offset >= viewRect.top && baselineY <= viewRect.bottom) {
               return baselineY - viewRect.top - offset;
            }
        }
        return super.computeHeight();
    }
}
