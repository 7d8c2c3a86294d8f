/*
 * Holds the title view of the tomorrow header row; it uses the same layout and view id as the
 * today header but is bound with tomorrow's date.
 */
package de.talnolor.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import de.talnolor.android.arriva.R;

class TomorrowHeaderHolder extends RecyclerView.ViewHolder {

    final CalendarEntriesAdapter adapter;
    TextView titleView;

    public TomorrowHeaderHolder(CalendarEntriesAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        titleView = (TextView) view.findViewById(R.id.text_header);

    }
}
