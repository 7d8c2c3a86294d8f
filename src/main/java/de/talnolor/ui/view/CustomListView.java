package de.talnolor.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import de.talnolor.ui.adapter.CustomListAdapter;

/**
 * A vertical list that shows every item of a {@link CustomListAdapter} (no scrolling or recycling of its own), so
 * it can sit inside scrolling screens.
 */
public class CustomListView extends LinearLayout implements ListChangeListener {

    private CustomListAdapter adapter;
    private ItemClickListener itemClickListener;
    private boolean fullHeight;
    private boolean expanded = true;

    public CustomListView(Context context) {
        this(context, null);
    }

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(CustomListAdapter adapter) {
        if (this.adapter != null) this.adapter.setChangeListener(null);
        this.adapter = adapter;
        if (adapter != null) adapter.setChangeListener(this);
        onDataChanged();
    }

    public CustomListAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
        onDataChanged();
    }

    /** With full height the list takes the height of all its items, even inside a parent that limits it. */
    public void setFullHeight(boolean fullHeight) {
        this.fullHeight = fullHeight;
        requestLayout();
    }

    /** A collapsed list shows only its first item. */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        onDataChanged();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (fullHeight) heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onDataChanged() {
        // Adapters change from worker threads too (e.g. a refresh); the rows are rebuilt on the UI thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    onDataChanged();
                }
            });
            return;
        }
        removeAllViews();
        if (adapter == null) return;
        int count = expanded ? adapter.getCount() : Math.min(1, adapter.getCount());
        for (int i = 0; i < count; i++) {
            addView(itemView(i));
        }
        View footer = adapter.createFooterView(this);
        if (footer != null) addView(footer);
    }

    @Override
    public void onItemRangeChanged(int start, int count) {
        int shown = expanded ? adapter.getCount() : Math.min(1, adapter.getCount());
        for (int i = start; i < start + count && i < shown && i < getChildCount(); i++) {
            removeViewAt(i);
            addView(itemView(i), i);
        }
    }

    private View itemView(final int position) {
        final View view = adapter.getView(position, this);
        // Adapters that keep their rows (CachedViewAdapter) hand them again to a new list, e.g. when a screen shows again.
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        // Rows that handle their own taps keep them.
        if (itemClickListener != null && !view.hasOnClickListeners()) {
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) itemClickListener.onItemClick(CustomListView.this, v, position);
                }
            });
        }
        return view;
    }
}
