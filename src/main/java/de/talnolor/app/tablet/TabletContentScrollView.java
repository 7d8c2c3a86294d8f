/*
 * A horizontal scroll view that drops all touches while user scrolling is off, scrolls to an
 * absolute x or the row end, and calls a registered PopCallback once when a touch ends left of its
 * position.
 */
package de.talnolor.app.tablet;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * The horizontal row of panes on tablets. User scrolling can be switched off while the app
 * scrolls; scrolling back left of a registered position pops a pane.
 */
public class TabletContentScrollView extends HorizontalScrollView {

    private boolean userScrollEnabled = true;
    private PopCallback scrollDoneListener;
    private int scrollDonePosition;

    public TabletContentScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUserScrollEnabled(boolean enabled) {
        userScrollEnabled = enabled;
    }

    /**
     * True once the view has been through layout since it was last attached.
     */
    public boolean isLayoutReady() {
        return ViewCompat.isLaidOut(this);
    }

    public void abortScroll() {
        smoothScrollBy(0, 0);
    }

    /**
     * x == -1 scrolls to the end of the row.
     */
    public void scrollToPosition(int x, int y, boolean animated) {
        // E.g. child 2000 wide, view 800 gives 1200; a child narrower than the view gives 0
        // through max, and no child gives 0.
        int target = x == -1 ? Math.max(0, getChildCount() > 0 ? getChildAt(0).getWidth() - getWidth() : 0) : x;
        if (animated) {
            smoothScrollTo(target, y);
        } else {
            scrollTo(target, y);
        }
    }

    public void setScrollDoneListener(PopCallback listener, int position) {
        scrollDoneListener = listener;
        scrollDonePosition = position;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While disabled it never intercepts, so children still get their touches.
        return userScrollEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!userScrollEnabled) {
            // Returning false takes no part of the gesture, so no drag or fling starts.
            return false;
        }
        boolean handled = super.onTouchEvent(ev);
        // Checked only when the finger lifts, after the scroll view handled the event; e.g.
        // position 800 and release at x 500 pops, release at 900 does not.
        if (ev.getAction() == MotionEvent.ACTION_UP && scrollDoneListener != null && getScrollX() < scrollDonePosition) {
            PopCallback listener = scrollDoneListener;
            // Cleared before the call so it fires only once, and a listener set again inside
            // popPane stays in place.
            scrollDoneListener = null;
            listener.popPane();
        }
        return handled;
    }
}
