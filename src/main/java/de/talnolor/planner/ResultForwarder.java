/*
 * Bridges an input screen's ResultCallback to a ResultPicker: each chosen location and its type
 * code are passed to the picker's setLocation unchanged.
 */
package de.talnolor.planner;

import de.talnolor.data.Location;
import de.talnolor.input.picker.ResultCallback;
import de.talnolor.input.picker.ResultPicker;

class ResultForwarder implements ResultCallback {

    final StationListTask owner;
    final ResultPicker dialog;

    ResultForwarder(StationListTask owner, ResultPicker dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onResult(Location location, int type) {
        dialog.setLocation(location, type);
    }
}
