/*
 * Time picker callback that hands every change to TimeItem.setDate, which clamps it and updates
 * the sublabel.
 */
package de.talnolor.ticketing.fasttrack;

import de.talnolor.data.DateTime;
import de.talnolor.main.DataChangeListener;

class TimeSelectListener implements DataChangeListener {
    final TimeItem item;

    TimeSelectListener(TimeItem item) {
        this.item = item;
    }

    @Override
    public void onDataChanged(DateTime newDate, boolean endChange) {
        item.setDate(newDate);
    }
}
