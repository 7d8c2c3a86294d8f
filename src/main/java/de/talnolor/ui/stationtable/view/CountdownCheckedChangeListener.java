/*
 * Keeps the countdown and times radio buttons of the options panel mutually exclusive and reports
 * a switch to countdowns.
 */
package de.talnolor.ui.stationtable.view;

import android.widget.CompoundButton;

/**
 * Checking "countdown" unchecks "times" and switches the board to countdowns.
 */
class CountdownCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final StationTableOverviewOptions owner;

    CountdownCheckedChangeListener(StationTableOverviewOptions owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Unchecking the times radio fires that radio's listener with false, which is ignored, so
        // there is no loop. The countdownSelected flag makes the callback fire only on a real
        // change from times to countdowns.
        if (isChecked) {
            owner.timesRadio.setChecked(false);
            if (owner.countdownSelected != true) {
                owner.countdownSelected = true;
                owner.callback.onCountdownChanged(true);
            }
        }
    }
}
