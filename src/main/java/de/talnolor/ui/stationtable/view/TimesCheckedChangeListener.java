/*
 * Keeps the times and countdown radios exclusive, and tells the options callback when the board
 * leaves countdown mode.
 */
package de.talnolor.ui.stationtable.view;

import android.widget.CompoundButton;

/**
 * Checking "times" unchecks "countdown" and switches the board to clock times.
 */
class TimesCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final StationTableOverviewOptions owner;

    TimesCheckedChangeListener(StationTableOverviewOptions owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            owner.countdownRadio.setChecked(false);
            // The callback fires only on a real change, so checking times while countdown is
            // already off sends nothing.
            if (owner.countdownSelected != false) {
                owner.countdownSelected = false;
                owner.callback.onCountdownChanged(false);
            }
        }
    }
}
