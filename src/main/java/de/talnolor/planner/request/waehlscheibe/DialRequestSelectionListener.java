/*
 * Selection handler for the request dial. Taps on slots and on the center are ignored, while a
 * long press on a non-null item starts a search from the current position to that item's location,
 * the same path a drag-and-drop takes.
 */
package de.talnolor.planner.request.waehlscheibe;

import android.support.annotation.Nullable;

import de.talnolor.data.takemethere.TakeMeThereItem;
import de.talnolor.utils.TagUtils;

/**
 * A listener for the dial adapter
 */
class DialRequestSelectionListener implements DialSelectionListener {

    final DialRequestFragment owner;

    DialRequestSelectionListener(DialRequestFragment screen){
        this.owner = screen;
    }

    @Override
    public void onItemSelected(@Nullable final TakeMeThereItem item) {
    }

    @Override
    public void onItemLongClicked(@Nullable final TakeMeThereItem item) {
        if (item != null) {
            owner.handleDrop(
                    TagUtils.createCurrentPositionLocation(owner.appContext.getContext()),
                    item.getLocation()
            );
        }
    }

    @Override
    public void onCenterClicked() {
    }

}
