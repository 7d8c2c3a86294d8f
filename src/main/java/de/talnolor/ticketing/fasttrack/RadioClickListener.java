/*
 * Click handler making radio items exclusive: the clicked item is checked and every other member
 * of its group is unchecked; without a group the handler does nothing.
 */
package de.talnolor.ticketing.fasttrack;

import android.view.View;

class RadioClickListener implements View.OnClickListener {
    final RadioItem item;

    RadioClickListener(RadioItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (this.item.group != null) {
            for (RadioItem item : this.item.group) {
                item.setChecked(item == this.item);
            }
        }
    }
}
