/*
 * Click handler that flips the screen's live map mode and then refreshes the button. The refresh
 * runs even when the weakly held screen is gone, so the button still redraws.
 */
package de.talnolor.maps.view;

import android.view.View;

import de.talnolor.maps.screen.BasicMapScreen;

class LiveMapButtonClickListener implements View.OnClickListener {
    LiveMapButtonClickListener(final LiveMapButton button) {
        this.button = button;
    }

    final LiveMapButton button;

    @Override
    public void onClick(final View clickedView) {
        final BasicMapScreen screen = button.screenRef != null ? (BasicMapScreen) button.screenRef.get() : null;

        if (screen != null) {
            // Toggle the live map mode
            screen.setLiveMap(!screen.isLiveMap());
        }

        // Refresh state of the button itself
        button.refresh();
    }
}
