/*
 * Lets a row be dragged sideways and reports a swipe once it passes half the row's width.
 * onInterceptTouchEvent watches each gesture and takes it over once the finger has moved
 * horizontally beyond the system touch slop. onTouchEvent then moves the content with the finger
 * through translationX. On release it resets the translation. The two handlers share downX and
 * dragging. While swiping is disabled, both leave events to the default handling.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A row that can be swiped sideways: its content follows the finger and, once moved past half its width, the
 * listener is told; otherwise it snaps back.
 */
public class HorizontalSwipeLayout extends FrameLayout {

    public interface OnSwipeListener {
        void onSwiped(HorizontalSwipeLayout layout);
    }

    private OnSwipeListener swipeListener;
    private boolean swipeEnabled;
    private float downX;
    private boolean dragging;
    private final int touchSlop;

    public HorizontalSwipeLayout(Context context) {
        this(context, null);
    }

    public HorizontalSwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalSwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeEnabled(boolean enabled) {
        this.swipeEnabled = enabled;
        // Turning swiping off in the middle of a drag puts the content back where it belongs.
        if (!enabled) setTranslationX(0);
    }

    public void setOnSwipeListsner(OnSwipeListener listener) {
        this.swipeListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnabled) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal distance counts. Once it is past the slop, dragging stays true
                // until up or cancel, or the next down. Telling the parent not to intercept keeps
                // a scrolling parent from taking over the gesture.
                if (Math.abs(ev.getRawX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnabled) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The offset is the raw finger distance from the down point, so it is negative for
                // a drag to the left.
                setTranslationX(ev.getRawX() - downX);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Only an up event can count as a swipe; a cancel just resets. For example, with a
                // width of 400, a release 250 px from the down point gives 250 > 200, which is a
                // swipe, while 150 px is not.
                boolean swiped = ev.getActionMasked() == MotionEvent.ACTION_UP
                        && Math.abs(ev.getRawX() - downX) > getWidth() / 2f;
                // The translation is reset before the listener runs, so the listener sees the row
                // at rest.
                setTranslationX(0);
                if (swiped && swipeListener != null) swipeListener.onSwiped(this);
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
