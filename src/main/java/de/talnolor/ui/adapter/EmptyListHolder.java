/*
 * Holds the text view of the calendar list's empty-state row, which CalendarEntriesAdapter fills
 * with the empty-list string when binding.
 */
package de.talnolor.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import de.talnolor.android.arriva.R;

class EmptyListHolder extends RecyclerView.ViewHolder {

    final CalendarEntriesAdapter adapter;
    TextView emptyText;

    public EmptyListHolder(CalendarEntriesAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        emptyText = (TextView) view.findViewById(R.id.text_calendar_list_empty);
    }
}
