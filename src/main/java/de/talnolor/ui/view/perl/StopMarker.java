/*
 * Works out the y inside a PerlView at which the stop marker sits, optionally aligned to another
 * view. create picks a subclass by anchor type, and subclasses supply computeHeight. The cached
 * height is refreshed after measure, on every offset change and, for markers that use a baseline,
 * after each global layout.
 */
package de.talnolor.ui.view.perl;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.Size;
import android.view.View;
import android.widget.TextView;

abstract class StopMarker {
	private final View anchorView;
	private final PerlView view;

	private int height;
	/**
	 * Half of the marker extent set by the painter.
	 */
	int offset = 0;

	StopMarker(@NonNull PerlView view, @Nullable View alignedView) {
		this.view = view;
		this.anchorView = alignedView;
		this.updateHeight();
	}

	@NonNull
	public static StopMarker create(@NonNull PerlView view, @Nullable View anchor) {
		if (anchor instanceof TextView) {
			return new TextStopMarker(view, anchor);
		} else if (anchor != null) {
			return new ViewStopMarker(view, anchor);
		} else {
			return new PlainStopMarker(view, null);
		}
	}

	protected boolean usesBaseline() {
		return false;
	}

	protected final PerlView getView() {
		return view;
	}

	@Nullable
	protected final View getAnchorView() {
		return anchorView;
	}

	final void updateHeight() {
		// Before the first measure there is nothing to align against, so the previous height is
		// kept.
		if (view.getMeasuredHeight() > 0) {
			height = computeHeight();
		}
	}

	void refreshHeight() {
		if (usesBaseline()) {
			height = computeHeight();
		}
	}

	final void setOffset(int offset) {
		this.offset = offset / 2;
		height = computeHeight();
	}

	int getHeight() {
		return height;
	}

	protected abstract int computeHeight();

	/**
	 * Returns the bounds in window coordinates; the caller's array is overwritten and can be
	 * reused between calls.
	 */
	static Rect getViewRect(@Size(2) int[] location, View view) {
		view.getLocationInWindow(location);
		int left = location[0];
		int right = left + view.getMeasuredWidth();
		int top = location[1];
		int bottom = top + view.getMeasuredHeight();
		return new Rect(left, top, right, bottom);
	}
}
