/*
 * Closes the options panel when a touch on its background ends: the panel is hidden first, then
 * its callback is told.
 */
package de.talnolor.ui.stationtable.view;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the dimmed background of the options panel closes the panel.
 */
class BackgroundTouchListener implements View.OnTouchListener {

    final StationTableOverviewOptions owner;

    BackgroundTouchListener(StationTableOverviewOptions owner) {
        this.owner = owner;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the lift of the finger closes the panel. Returning true for every event, including
        // the down, consumes the gesture, so this view keeps receiving it up to ACTION_UP.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            owner.setVisibility(View.GONE);
            owner.callback.onClose();
        }
        return true;
    }
}
