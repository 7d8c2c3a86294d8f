/*
 * Binds one sort mode to a text view. bind sets the label and the selected state and installs a
 * click handler. A click writes the mode into the adapter's settings, has the adapter rebind every
 * row so the selection moves, and then calls the adapter's listener. The holder relies on the
 * adapter's package-level settings and listener fields.
 */
package de.talnolor.ui.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.data.TalnolorDataTypes.ConnectionSortMode;

/**
 * One sort option toggle; a tap stores its mode and tells the adapter's listener.
 */
class SortOptionViewHolder extends RecyclerView.ViewHolder {

    final SortOptionAdapter adapter;
    final TextView button;

    SortOptionViewHolder(SortOptionAdapter adapter, TextView button) {
        super(button);
        this.adapter = adapter;
        this.button = button;
    }

    void bind(final ConnectionSortMode mode, boolean selected) {
        button.setText(label(mode));
        // Both the checked and the selected state are set, so a checkable view or a selector
        // background can show the choice.
        if (button instanceof Checkable) ((Checkable) button).setChecked(selected);
        button.setSelected(selected);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.settings.setSortMode(mode);
                // Rebinding every row is what unchecks the previous choice; this holder never
                // touches the others.
                adapter.notifyDataSetChanged();
                if (adapter.listener != null) adapter.listener.onSelected();
            }
        });
    }

    private static int label(ConnectionSortMode mode) {
        switch (mode) {
            case ARRIVAL:
                return R.string.haf_sort_mode_arrival;
            case DURATION:
                return R.string.haf_sort_mode_duration;
            case CHANGES:
                return R.string.haf_sort_mode_changes;
            case DEPARTURE:
            // DEPARTURE and any mode not listed get the departure label.
            default:
                return R.string.haf_sort_mode_departure;
        }
    }
}
