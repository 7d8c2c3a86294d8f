package de.talnolor.ui.view;

import de.talnolor.data.Location;
import de.talnolor.input.picker.ResultCallback;

/**
 * A place picked on the map tab of a quick input panel goes to the panel's history owner, like a history entry.
 */
class MapPickerListener implements ResultCallback {

    final QuickInputPanel panel;

    MapPickerListener(QuickInputPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onResult(Location location, int requestCode) {
        if (location != null && panel.historyProvider instanceof ResultCallback) {
            ((ResultCallback) panel.historyProvider).onResult(location, requestCode);
        }
    }
}
