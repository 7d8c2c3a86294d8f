package de.talnolor.ui.view;

import android.view.View;

/**
 * Click listener that toggles an {@link ExpandView}; subclasses hear about each toggle.
 */
public abstract class ExpandAnimationListener implements View.OnClickListener {

    private final ExpandView expandView;

    public ExpandAnimationListener(ExpandView expandView) {
        this.expandView = expandView;
    }

    @Override
    public void onClick(View v) {
        boolean expand = !expandView.isExpanded();
        expandView.setExpanded(expand);
        onToggle(v, expandView, expand);
    }

    public abstract void onToggle(View v, ExpandView expandView, boolean expand);
}
