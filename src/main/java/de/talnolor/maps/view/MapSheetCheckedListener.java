/*
 * Copies a button's new checked state onto the sheet's live switch on every change, whether the
 * user or the code made it.
 */
package de.talnolor.maps.view;

import android.widget.CompoundButton;

class MapSheetCheckedListener implements CompoundButton.OnCheckedChangeListener {
    MapSheetCheckedListener(final MapMaterialBottomSheet sheet) {
        this.sheet = sheet;
    }

    final MapMaterialBottomSheet sheet;

    @Override
    public void onCheckedChanged(final CompoundButton liveMapButton, final boolean isChecked) {
        sheet.liveSwitch.setChecked(isChecked);
    }
}
