/*
 * A scroll view that lists the planner's rows in a vertical LinearLayout, with a progress bar
 * below them that is hidden at first. setItems, setLoading and the two scroll methods post their
 * work to the view's queue. They can therefore be called from any thread, and their effects happen
 * later on the UI thread, in call order. Two flags gate touch handling, and scrolling down to the
 * bottom calls the planner's onScrolledToEnd.
 */
package de.talnolor.ui.groupplanner;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import java.util.List;

/**
 * The planner's rows in a vertical scroll view, with a progress bar below them while a search runs.
 * Its setters may be called from any thread; the views change on the UI thread. Scrolling by the user
 * and touches can be switched off.
 */
class GroupResultListView extends ScrollView {

    private final GroupPlanner planner;
    private final LinearLayout rows;
    private final ProgressBar progress;
    private GroupResultAdapter adapter;
    private boolean userScrollEnabled = true;
    private boolean touchEnabled = true;

    GroupResultListView(Context context, GroupPlanner planner) {
        super(context);
        this.planner = planner;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        progress = new ProgressBar(context);
        progress.setVisibility(GONE);
        content.addView(rows);
        content.addView(progress);
        addView(content);
    }

    void setAdapter(GroupResultAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The list is read only when the posted runnable runs, so the caller must not change it after
     * passing it.
     */
    void setItems(final List<View> items) {
        post(new Runnable() {
            @Override
            public void run() {
                rows.removeAllViews();
                for (View item : items) {
                    rows.addView(item);
                }
            }
        });
    }

    void setLoading(final boolean loading) {
        post(new Runnable() {
            @Override
            public void run() {
                progress.setVisibility(loading ? VISIBLE : GONE);
            }
        });
    }

    void scrollToStart() {
        post(new Runnable() {
            @Override
            public void run() {
                fullScroll(FOCUS_UP);
            }
        });
    }

    void scrollToEnd() {
        post(new Runnable() {
            @Override
            public void run() {
                fullScroll(FOCUS_DOWN);
            }
        });
    }

    void setUserScrollEnabled(boolean enabled) {
        userScrollEnabled = enabled;
    }

    void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // With touches off, every event is reported as not handled, and neither the scroll view
        // nor its rows get it.
        return touchEnabled && super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // With user scrolling off, drags are neither intercepted nor handled here, but the rows
        // still get their own touches.
        return userScrollEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return userScrollEnabled && super.onTouchEvent(event);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        // Fires only on a downward change that reaches the bottom. Example: with content 2000 px
        // high and a view 800 px high, a scroll from y 1150 to 1200 gives 1200 + 800 >= 2000.
        if (y > oldY && getChildCount() > 0 && y + getHeight() >= getChildAt(0).getHeight()) {
            planner.onScrolledToEnd();
        }
    }
}
