/*
 * Maps the clicked dialog index to the mode at that position in the button's mode source, selects
 * it and dismisses the dialog. The items must list modes in getModes order.
 */
package de.talnolor.maps.view;

import android.content.DialogInterface;

import de.talnolor.maps.pojo.MapMode;

class ModeSelectionListener implements DialogInterface.OnClickListener {
    ModeSelectionListener(final ModeImageButton button) {
        this.button = button;
    }

    final ModeImageButton button;

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        final MapMode mode = (MapMode) button.modeSource.getModes().get(which);
        button.selector.select(mode);
        dialog.dismiss();
    }
}
