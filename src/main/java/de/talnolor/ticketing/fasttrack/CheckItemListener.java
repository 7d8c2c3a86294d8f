/*
 * Listener that keeps a CheckItem's stored flag in step with its checkbox, passing every checked
 * change straight to setChecked.
 */
package de.talnolor.ticketing.fasttrack;

import android.widget.CompoundButton;

class CheckItemListener implements CompoundButton.OnCheckedChangeListener {
    final CheckItem item;

    CheckItemListener(CheckItem item) {
        this.item = item;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        item.setChecked(isChecked);
    }
}
