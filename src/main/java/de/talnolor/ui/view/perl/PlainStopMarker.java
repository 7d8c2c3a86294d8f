package de.talnolor.ui.view.perl;

import android.support.annotation.Nullable;
import android.view.View;

/**
 * Marker centred in the PerlView, used when there is no anchor view.
 */
class PlainStopMarker extends StopMarker {
	PlainStopMarker(PerlView view, @Nullable View anchorView) {
		super(view, anchorView);
	}

	@Override
	protected int computeHeight() {
		return getView().getMeasuredHeight() / 2;
	}
}
