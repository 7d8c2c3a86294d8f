/*
 * Callbacks a dial adapter uses to report center taps, item selections and item long presses.
 */
package de.talnolor.planner.request.waehlscheibe;

import android.support.annotation.Nullable;

import de.talnolor.data.takemethere.TakeMeThereItem;

public interface DialSelectionListener {

    void onCenterClicked();
    void onItemSelected(@Nullable final TakeMeThereItem item);
    void onItemLongClicked(@Nullable final TakeMeThereItem item);

}
