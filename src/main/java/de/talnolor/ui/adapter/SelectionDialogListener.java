/*
 * Maps a tapped dialog item to its value and refreshes the controller's summary.
 */
package de.talnolor.ui.adapter;

import android.content.DialogInterface;

class SelectionDialogListener implements DialogInterface.OnClickListener {
    final SelectionButtonController controller;

    SelectionDialogListener(SelectionButtonController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {
        // The items and values arrays are matched by index, so they must have the same length and
        // the same order.
        int selectedValue =
                controller.context.getResources()
                        .getIntArray(controller.valuesResId)[item];
        controller.setValue(selectedValue);
        controller.updateSummary();
    }
}
