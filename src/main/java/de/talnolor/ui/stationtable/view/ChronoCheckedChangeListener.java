/*
 * Keeps the chronological and by-line radio buttons of the options panel mutually exclusive and
 * reports a switch to time order.
 */
package de.talnolor.ui.stationtable.view;

import android.widget.CompoundButton;

/**
 * Checking "chronological" unchecks "by line" and lists the board in time order.
 */
class ChronoCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final StationTableOverviewOptions owner;

    ChronoCheckedChangeListener(StationTableOverviewOptions owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Unchecks are ignored, so the false event caused by unchecking the line radio does not
        // loop back. The lineSelected flag reports time order only on an actual change; checking
        // chronological while already in time order calls nothing.
        if (isChecked) {
            owner.lineRadio.setChecked(false);
            if (owner.lineSelected != false) {
                owner.lineSelected = false;
                owner.callback.onGroupingChanged(false);
            }
        }
    }
}
