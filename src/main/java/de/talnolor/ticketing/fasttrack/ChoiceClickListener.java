/*
 * Dialog list handler for a ChoiceItem: the tapped index becomes the selection, its display string
 * becomes the sublabel and is shown at once, and the dialog closes.
 */
package de.talnolor.ticketing.fasttrack;

import android.content.DialogInterface;

class ChoiceClickListener implements DialogInterface.OnClickListener {
    final ChoiceItem item;

    ChoiceClickListener(ChoiceItem item) {
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        item.selected = which;
        item.setValue(ItemKey.SubLabel, item.items[item.selected]);
        item.updateSublabel();
        dialog.dismiss();
    }
}
