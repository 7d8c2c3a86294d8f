/*
 * Replaces the edit adapter's items with each new list from the dial model; a null list clears the
 * adapter's current items.
 */
package de.talnolor.planner.request.waehlscheibe;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import de.talnolor.data.takemethere.TakeMeThereItem;

import java.util.List;

class DialEditListObserver implements Observer<List<TakeMeThereItem>> {

    final DialEditFragment owner;

    DialEditListObserver(DialEditFragment screen){
        this.owner = screen;
    }

    @Override
    public void onChanged(@Nullable List<TakeMeThereItem> items) {
        this.owner.adapter.setItems(items);
    }

}
