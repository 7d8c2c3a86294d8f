/*
 * Passes each non-null selected index from the dial model to the adapter; setSelectedIndex redraws
 * only when the index differs from the current one.
 */
package de.talnolor.planner.request.waehlscheibe;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

/**
 * Observer for the selected dial index
 */
class DialRequestCountObserver implements Observer<Integer> {

    final DialRequestFragment owner;

    DialRequestCountObserver(DialRequestFragment screen){
        this.owner = screen;
    }

    @Override
    public void onChanged(@Nullable Integer selected) {
        if (selected != null) {
            this.owner.adapter.setSelectedIndex(selected);
        }
    }

}
