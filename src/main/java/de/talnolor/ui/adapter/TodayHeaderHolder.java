/*
 * Holds the title view of the today header row, which CalendarEntriesAdapter fills with today's
 * long-formatted date.
 */
package de.talnolor.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import de.talnolor.android.arriva.R;

class TodayHeaderHolder extends RecyclerView.ViewHolder {

    final CalendarEntriesAdapter adapter;
    TextView titleView;

    public TodayHeaderHolder(CalendarEntriesAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        titleView = (TextView) view.findViewById(R.id.text_header);

    }
}
