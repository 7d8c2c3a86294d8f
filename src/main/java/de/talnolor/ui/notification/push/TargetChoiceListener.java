/*
 * Handles a pick in the target dialog. It maps the picked name back to an index in the screen's
 * targets, stores that index and refreshes the target view.
 */
package de.talnolor.ui.notification.push;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

class TargetChoiceListener implements DialogInterface.OnClickListener {
    final TargetPickerClickListener parent;
    final ArrayAdapter adapter;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The adapter holds only names, so the choice is resolved by name rather than by row; rows
        // start after the origin, so row and array index differ.
        String selected = (String) this.adapter.getItem(which);
        if (selected != null) {
            // The first target whose name equals the choice wins. For example, with targets A, B,
            // B the choice B sets index 1. If no name matches, targetIndex keeps its old value.
            int i = 0;
            while (true) {
                if (i >= this.parent.screen.targets.length) {
                    break;
                } else if (selected.equals(this.parent.screen.targets[i].getName())) {
                    this.parent.screen.targetIndex = i;
                    break;
                } else {
                    i++;
                }
            }
        }
        // Runs even when nothing matched or the item was null, so the view is redrawn and the
        // dialog closed in every case.
        this.parent.screen.updateTargetView();
        dialog.dismiss();
    }

    TargetChoiceListener(TargetPickerClickListener parent, ArrayAdapter adapter2) {
        this.parent = parent;
        this.adapter = adapter2;
    }
}
