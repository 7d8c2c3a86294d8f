/*
 * Picker callback for a DateItem: every change, final or not, is clamped to the item's bounds
 * before it is stored and shown as the sublabel.
 */
package de.talnolor.ticketing.fasttrack;

import de.talnolor.data.DateTime;
import de.talnolor.main.DataChangeListener;

class DateSelectListener implements DataChangeListener {
    final DateItem item;

    DateSelectListener(DateItem item) {
        this.item = item;
    }

    @Override
    public void onDataChanged(DateTime newDate, boolean endChange) {
        item.date = item.clampDate(newDate);
        item.refreshSublabel();
    }
}
