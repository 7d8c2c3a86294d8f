/*
 * Forwards each tap to JourneyFlyout.toggleHighlight, which switches route highlighting and
 * updates the tapped view.
 */
package de.talnolor.maps.flyout;

import android.view.View;

class HighlightClickListener implements View.OnClickListener {

    final JourneyFlyout flyout;

    HighlightClickListener(JourneyFlyout flyout) {
        this.flyout = flyout;
    }

    @Override public void onClick(View v) {
        flyout.toggleHighlight(v);
    }
}
