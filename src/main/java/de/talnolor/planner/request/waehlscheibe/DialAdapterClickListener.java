/*
 * Forwards taps and long presses on dial items to the selection listener of the owning
 * DialAdapter, and does nothing while no listener is set.
 */
package de.talnolor.planner.request.waehlscheibe;

import android.support.annotation.Nullable;

import de.talnolor.data.takemethere.TakeMeThereItem;
import de.talnolor.ui.view.TakeMeThereItemListener;

class DialAdapterClickListener implements TakeMeThereItemListener {

    final DialAdapter owner;

    DialAdapterClickListener(DialAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(@Nullable TakeMeThereItem item) {
        // The owner's field is read on every event, so a listener set later through
        // setSelectionListener is used from then on.
        if (this.owner.selectionListener != null) {
            this.owner.selectionListener.onItemSelected(item);
        }
    }

    @Override
    public void onItemLongClick(@Nullable TakeMeThereItem item) {
        if (this.owner.selectionListener != null) {
            this.owner.selectionListener.onItemLongClicked(item);
        }
    }

}
