package de.talnolor.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import de.talnolor.android.arriva.R;

/**
 * The row saying that there are no appointments.
 */
class EmptyListHolder extends RecyclerView.ViewHolder {

    final CalendarEntriesAdapter adapter;
    TextView emptyText;

    EmptyListHolder(CalendarEntriesAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        emptyText = (TextView) view.findViewById(R.id.text_calendar_list_empty);
    }
}
