package de.talnolor.ui.view.perl;

import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Marker at the vertical centre of an anchor view; centred in the PerlView when the anchor lies outside it.
 */
class ViewStopMarker extends PlainStopMarker {
	ViewStopMarker(PerlView view, @Nullable View anchorView) {
		super(view, anchorView);
	}

	@Override
	protected boolean usesBaseline() {
		// The anchor can move inside the layout, so the height is computed again on each refresh.
		return true;
	}

	@Override
	protected int computeHeight() {
		if (getAnchorView() != null) {
			int[] location = new int[2];
			Rect anchorRect = getViewRect(location, getAnchorView());
			Rect viewRect = getViewRect(location, getView());
			int centerY = anchorRect.centerY();
			if (centerY >= viewRect.top && centerY <= viewRect.bottom) {
				return centerY - viewRect.top;
			}
		}
		return super.computeHeight();
	}
}
