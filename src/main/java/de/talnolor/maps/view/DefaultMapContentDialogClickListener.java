/*
 * Click handler that hides the given dialog on every click, whichever view was pressed.
 */
package de.talnolor.maps.view;

import android.view.View;

class DefaultMapContentDialogClickListener implements View.OnClickListener {
    DefaultMapContentDialogClickListener(final DefaultMapContentDialog dialog) {
        this.dialog = dialog;
    }

    final DefaultMapContentDialog dialog;

    @Override
    public void onClick(final View v) {
        dialog.hideDialog();
    }
}
