/*
 * Item listener for the edit dial. A tap does nothing, while a long press reaches the adapter's
 * selection listener as onItemSelected rather than onItemLongClicked, so in edit mode a long press
 * acts as a selection.
 */
package de.talnolor.planner.request.waehlscheibe;

import android.support.annotation.Nullable;

import de.talnolor.data.takemethere.TakeMeThereItem;
import de.talnolor.ui.view.TakeMeThereItemListener;

class DialEditClickListener implements TakeMeThereItemListener {

    final DialEditAdapter adapter;

    DialEditClickListener(DialEditAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(@Nullable TakeMeThereItem item) {
        // intentionally empty
    }

    @Override
    public void onItemLongClick(@Nullable TakeMeThereItem item) {
        if (this.adapter.selectionListener != null) {
            this.adapter.selectionListener.onItemSelected(item);
        }
    }

}
