/*
 * Click handler that only records a tracking event for the quick filter button. The click changes
 * no map state and ignores which view was pressed.
 */
package de.talnolor.maps.view;

import android.view.View;

import de.talnolor.tracking.Tracker;

class ShortcutClickListener implements View.OnClickListener {
    ShortcutClickListener(final MobilityMapShortcutView shortcutView) {
        this.shortcutView = shortcutView;
    }

    final MobilityMapShortcutView shortcutView;

    @Override
    public void onClick(final View v) {
        // Track usage clicks on the filter button
        Tracker.trackEvent("mobilitymap-quickfilter-pressed");
    }
}
