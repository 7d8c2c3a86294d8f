/*
 * RecyclerView adapter that shows one toggle text view per sort mode, in the order AppConfig
 * returns them. The current mode is read from ProfileManager on every bind, so the matching item
 * is bound as selected. Binding and the selection itself are handed to SortOptionViewHolder, which
 * gets this adapter.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppConfig;
import de.talnolor.app.ProfileManager;
import de.talnolor.data.TalnolorDataTypes.ConnectionSortMode;

public class SortOptionAdapter extends RecyclerView.Adapter<SortOptionViewHolder>{

    protected Context context;
    protected ConnectionSortMode[] sortModes;
    protected ProfileManager settings;
    /**
     * Set through setListener; it stays null until then.
     */
    protected OnSortOptionSelectedListener listener;
    public SortOptionAdapter(Context context) {
        this.context = context;

        settings = ProfileManager.getInstance();
        // Loaded before any getSortMode call in getSelectedSortMode or onBindViewHolder.
        settings.loadSortMode();

        sortModes = AppConfig.getInstance().getSortModes();
    }

    public void setListener(OnSortOptionSelectedListener listener) {
        this.listener = listener;
    }

    public ConnectionSortMode getSelectedSortMode() {
        return settings.getSortMode();
    }

    @Override
    public SortOptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView sortOptionButton = (TextView) LayoutInflater.from(context).inflate(R.layout.haf_view_togglebutton_sort_option, parent, false);
        return new SortOptionViewHolder(this, sortOptionButton);
    }

    @Override
    public void onBindViewHolder(SortOptionViewHolder viewHolder, int position) {
        // Compared with ==, so only the same mode object as the stored one marks an item selected.
        viewHolder.bind(sortModes[position], settings.getSortMode() == sortModes[position]);
    }

    @Override
    public int getItemCount() {
        // One item per configured sort mode; an empty array shows nothing.
        return sortModes.length;
    }
}
