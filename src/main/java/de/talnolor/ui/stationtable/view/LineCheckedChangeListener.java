/*
 * Keeps the "by line" and "chronological" choices exclusive and reports grouping to the owner's
 * callback only when the owner's lineSelected flag was not already set.
 */
package de.talnolor.ui.stationtable.view;

import android.widget.CompoundButton;

/**
 * Checking "by line" unchecks "chronological" and groups the board by line.
 */
class LineCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final StationTableOverviewOptions owner;

    LineCheckedChangeListener(StationTableOverviewOptions owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Unchecking does nothing here.
        if (isChecked) {
            owner.chronoRadio.setChecked(false);
            // Comparing against the flag keeps a repeated check from calling onGroupingChanged
            // again.
            if (owner.lineSelected != true) {
                owner.lineSelected = true;
                owner.callback.onGroupingChanged(true);
            }
        }
    }
}
