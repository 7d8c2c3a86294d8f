/*
 * Click handler that opens the mode button's mode dialog on every click.
 */
package de.talnolor.maps.view;

import android.view.View;

class ModeButtonClickListener implements View.OnClickListener {
    ModeButtonClickListener(final ModeImageButton button) {
        this.button = button;
    }

    final ModeImageButton button;

    @Override
    public void onClick(final View v) {
        button.showModeDialog();
    }
}
