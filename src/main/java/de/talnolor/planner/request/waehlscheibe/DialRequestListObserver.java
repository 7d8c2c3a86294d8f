/*
 * Replaces the request dial's items with each new list. A null list clears the adapter's items,
 * and a non-null list is kept by the adapter as it is rather than copied.
 */
package de.talnolor.planner.request.waehlscheibe;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import de.talnolor.data.takemethere.TakeMeThereItem;

import java.util.List;

/**
 * Observer for the dial items
 */
class DialRequestListObserver implements Observer<List<TakeMeThereItem>> {

    final DialRequestFragment owner;

    DialRequestListObserver(DialRequestFragment screen){
        this.owner = screen;
    }

    @Override
    public void onChanged(@Nullable List<TakeMeThereItem> items) {
        this.owner.adapter.setItems(items);
    }

}
