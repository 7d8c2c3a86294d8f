package de.talnolor.ui.view;

import android.database.DataSetObserver;

/**
 * Observer for a CircularLayout's data: both a change and an invalidation reset the layout's views
 * and then request a new layout pass.
 */
class CircularLayoutObserver extends DataSetObserver {

    final CircularLayout layout;
    
    CircularLayoutObserver(CircularLayout layout) {
        this.layout = layout;
    }
    
    @Override
    public void onChanged() {
        layout.resetViews();
        layout.requestLayout();
    }
    
    @Override
    public void onInvalidated() {
        layout.resetViews();
        layout.requestLayout();
    }
}
