/*
 * Passes the path picked in the icon picker to the edit model. applyIconPath may also fill an
 * empty or icon-derived name from the new icon.
 */
package de.talnolor.ui.takemethere.viewmodel;

import de.talnolor.ui.takemethere.screen.IconPickerListener;

class IconPickerResultListener implements IconPickerListener {
    final TakeMeThereEditActions owner;

    IconPickerResultListener(TakeMeThereEditActions owner) {
        this.owner = owner;
    }

    @Override
    public void onIconPicked(String path) {
        owner.editModel.applyIconPath(path);
    }
}
