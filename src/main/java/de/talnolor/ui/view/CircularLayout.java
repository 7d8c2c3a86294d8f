/*
 * Places the adapter's item views on a ring around the middle of the layout, with the adapter's
 * center view, if any, in the middle. Views are rebuilt lazily: setAdapter and resetViews only
 * mark them stale, and the next measure creates every item view anew from the adapter. The
 * observer is moved to each newly set adapter. Layout spaces the items by 360 degrees divided by
 * the fixed place count, or by the item count when none is set.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.ui.adapter.CircularAdapter;

/**
 * Lays out the items of a {@link CircularAdapter} evenly on a ring, clockwise from the start angle, with the
 * adapter's center view in the middle.
 */
public class CircularLayout extends ViewGroup {

    private CircularAdapter adapter;
    /**
     * Registered with each adapter that is set and removed from the previous one.
     */
    private final CircularLayoutObserver observer = new CircularLayoutObserver(this);
    private int fixedChildCount;
    private float startAngle;
    private View centerChild;
    /**
     * False means the children no longer match the adapter and must be built before the next
     * measure.
     */
    private boolean viewsValid;

    public CircularLayout(Context context) {
        this(context, null);
    }

    public CircularLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(CircularAdapter adapter) {
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(observer);
        resetViews();
        requestLayout();
    }

    /** Number of places on the ring; 0 means one place per item. */
    public void setFixedChildCount(int count) {
        this.fixedChildCount = count;
        requestLayout();
    }

    /** Angle of the first place in degrees, 0 = right, 90 = bottom. */
    public void setStartAngle(float angle) {
        this.startAngle = angle;
        requestLayout();
    }

    public View getCenterChild() {
        return centerChild;
    }

    /** Drops the item views; they are built again from the adapter on the next measure. */
    public void resetViews() {
        viewsValid = false;
    }

    private void buildViews() {
        // Kept so it can be handed to getCenterView after all children are removed.
        View oldCenter = centerChild;
        removeAllViewsInLayout();
        centerChild = null;
        if (adapter == null) return;
        for (int i = 0; i < adapter.getCount(); i++) {
            // In-layout adds avoid another layout request during measure. Item views are always
            // built new, with no view to convert.
            addViewInLayout(adapter.getView(i, null, this), -1, generateDefaultLayoutParams(), true);
        }
        if (adapter.hasCenterView()) {
            centerChild = adapter.getCenterView(oldCenter, this);
            // Added last, so the items keep the child indices 0 to count-1.
            if (centerChild != null) addViewInLayout(centerChild, -1, generateDefaultLayoutParams(), true);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!viewsValid) {
            buildViews();
            viewsValid = true;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // With an unbounded height the layout is made square.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) height = width;
        // Each child may take at most a quarter of the shorter side: 100 px in a 400 by 600
        // layout.
        int childSpec = MeasureSpec.makeMeasureSpec(Math.min(width, height) / 4, MeasureSpec.AT_MOST);
        measureChildren(childSpec, childSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cx = (r - l) / 2;
        int cy = (b - t) / 2;
        // The center view is not counted among the ring items.
        int itemCount = getChildCount() - (centerChild != null ? 1 : 0);
        // With a fixed count, fewer items leave gaps, and extra items wrap around onto earlier
        // places. Math.max keeps the step finite when there are no items.
        int places = fixedChildCount > 0 ? fixedChildCount : Math.max(1, itemCount);
        int index = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (child == centerChild) {
                child.layout(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2);
                continue;
            }
            // Keeps the larger side of the child inside the layout's edge. In a 400 by 400 layout,
            // a 100 px child is placed 150 px from the centre.
            double radius = Math.min(cx, cy) - Math.max(w, h) / 2.0;
            // y grows downward, so angles run clockwise. With a start of 0 and 4 places, items
            // land right, bottom, left, top.
            double angle = Math.toRadians(startAngle + index * 360.0 / places);
            int x = cx + (int) Math.round(radius * Math.cos(angle));
            int y = cy + (int) Math.round(radius * Math.sin(angle));
            child.layout(x - w / 2, y - h / 2, x + w / 2, y + h / 2);
            // Only ring items advance the index, so the center view takes no place.
            index++;
        }
    }
}
