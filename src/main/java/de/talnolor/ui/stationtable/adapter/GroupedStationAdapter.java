/*
 * Turns a station board into list rows for StationTableEntryGroupedView, each row a list of
 * entries of one line. Every change to the board, the product filter or the direction runs
 * regroup. regroup filters the entries, aggregates and flattens them, fills groups, notifies the
 * list and reports the row count to the listener. getView reads groups and the current countdown
 * and direction flags when a row is bound.
 */
package de.talnolor.ui.stationtable.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import de.talnolor.AggregationItem;
import de.talnolor.EntryAggregator;
import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.data.StationBoard;
import de.talnolor.data.StationBoardEntry;
import de.talnolor.ui.stationtable.view.StationTableEntryGroupedView;
import de.talnolor.utils.ProductGroups;

import java.util.ArrayList;
import java.util.List;

/**
 * The board grouped by line: one row per line, direction and origin, holding its departures or arrivals in time order.
 * Rows follow the product groups' order, then the line numbers and directions ({@link EntryAggregator}).
 */
public class GroupedStationAdapter extends BaseAdapter {

    private final AppContext context;
    private final StationAdapterListener listener;
    private StationBoard productList;
    /**
     * Rebuilt from scratch by each regroup; a row position indexes it directly.
     */
    private final List<List<StationBoardEntry>> groups = new ArrayList<>();
    private int productFilter;
    private boolean departure = true;
    private boolean countdown;

    public GroupedStationAdapter(AppContext context, StationAdapterListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setProductList(StationBoard productList) {
        this.productList = productList;
        regroup();
    }

    /** Bit mask of the products to show; 0 shows all. */
    public void setProductFilter(int products) {
        this.productFilter = products;
        regroup();
    }

    private void regroup() {
        List<StationBoardEntry> entries = new ArrayList<>();
        if (productList != null) {
            for (int i = 0; i < productList.getCount(); i++) {
                StationBoardEntry entry = productList.getItem(i);
                // Same test as the time-ordered board: mask 0 keeps all, otherwise the product
                // class must share a bit. So mask 6 keeps class 4 and drops class 1.
                if (StationAdapter.passes(entry, productFilter)) entries.add(entry);
            }
        }
        groups.clear();
        // The default product groups' bit fields set the group order and are read again on every
        // regroup.
        int[] productMasks = new ProductGroups(context.getContext(), R.array.haf_prodgroups_default).getGroupBitfields();
        for (AggregationItem item : EntryAggregator.flattenGroups(EntryAggregator.aggregateConnections(productMasks, entries, null), departure)) {
            groups.add(item.aggregation.connections);
        }
        notifyDataSetChanged();
        // Called after notifying, with the number of rows rather than of entries.
        listener.onEntriesChanged(groups.size());
    }

    public void setDeparture(boolean departure) {
        // An unchanged direction skips the rebuild.
        if (this.departure != departure) {
            this.departure = departure;
            regroup();
        }
    }

    public void setCountdown(boolean countdown) {
        // No rebuild or notify: the flag reaches only rows bound after this.
        this.countdown = countdown;
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public List<StationBoardEntry> getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StationTableEntryGroupedView view = convertView instanceof StationTableEntryGroupedView
                ? (StationTableEntryGroupedView) convertView : new StationTableEntryGroupedView(context.getContext());
        // The direction goes to the view as 0 for departures and 1 for arrivals.
        view.setEntries(groups.get(position), countdown, true, departure ? 0 : 1, listener.getQueryDay(), false);
        return view;
    }
}
