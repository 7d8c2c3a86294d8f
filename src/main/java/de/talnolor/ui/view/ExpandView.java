/*
 * Collapsible container that builds its children from an ExpandContentProvider: an optional
 * header, the permanent views, then the expandable views. It keeps the expandable views in a list
 * so their visibility can follow the expanded flag. setExpanded sets the flag, shows or hides the
 * listed views and tells the one state listener.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the header and permanent views of its {@link ExpandContentProvider} and, while expanded, its expandable views.
 * It starts collapsed.
 */
public class ExpandView extends ExpandableView {

    private ViewGroup headerView;
    private final List<View> expandableViews = new ArrayList<>();
    private boolean expanded;
    private ExpandStateListener expandStateListener;

    public ExpandView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setContentProvider(ExpandContentProvider provider) {
        // Setting a provider drops all earlier children and the expandable list, so views never
        // build up across calls.
        removeAllViews();
        expandableViews.clear();
        headerView = provider.createHeader(this);
        if (headerView != null) addView(headerView);
        for (View v : provider.createPermanentViews(this)) addView(v);
        for (View v : provider.createExpandableViews(this)) {
            // New expandable views take the current state, so a provider set while expanded shows
            // them at once.
            v.setVisibility(expanded ? VISIBLE : GONE);
            expandableViews.add(v);
            addView(v);
        }
    }

    public ViewGroup getHeaderView() {
        return headerView;
    }

    public void setExpandStateListener(ExpandStateListener listener) {
        this.expandStateListener = listener;
        // A new listener is told the current state right away, so it needs no separate first
        // query.
        if (listener != null) listener.onExpandStateChanged(this, expanded);
    }

    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        for (View v : expandableViews) v.setVisibility(expanded ? VISIBLE : GONE);
        // The listener is told on every call, even when the state does not change.
        if (expandStateListener != null) expandStateListener.onExpandStateChanged(this, expanded);
    }
}
