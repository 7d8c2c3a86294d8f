package de.talnolor.ui.stationtable.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import de.talnolor.app.AppContext;
import de.talnolor.data.StationBoard;
import de.talnolor.data.StationBoardEntry;
import de.talnolor.ui.stationtable.layout.ColumnLayoutState;
import de.talnolor.ui.stationtable.layout.ColumnWidth;
import de.talnolor.ui.stationtable.view.StationTableEntryView;

import java.util.ArrayList;
import java.util.List;

/**
 * The board in time order, one row per departure or arrival whose product passes the filter. The rows share their
 * line column width: it grows over the first pass through all rows and is fixed after that.
 */
public class StationAdapter extends BaseAdapter {

    private final AppContext context;
    private final StationAdapterListener listener;
    private StationBoard productList;
    private final List<StationBoardEntry> entries = new ArrayList<>();
    private int productFilter;
    private boolean departure = true;
    private boolean countdown;
    private boolean flightInfo;

    private final ColumnLayoutState columnState = new ColumnLayoutState(false);
    private final ColumnWidth maxSignetWidth = new ColumnWidth(0);
    private final ColumnWidth adjustedSignetWidth = new ColumnWidth(0);

    public StationAdapter(AppContext context, StationAdapterListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setProductList(StationBoard productList) {
        this.productList = productList;
        filter();
    }

    /** Bit mask of the products to show; 0 shows all. */
    public void setProductFilter(int products) {
        this.productFilter = products;
        filter();
    }

    private void filter() {
        entries.clear();
        if (productList != null) {
            for (int i = 0; i < productList.getCount(); i++) {
                StationBoardEntry entry = productList.getItem(i);
                if (passes(entry, productFilter)) entries.add(entry);
            }
        }
        resetItems();
        listener.onEntriesChanged(entries.size());
    }

    static boolean passes(StationBoardEntry entry, int productFilter) {
        return productFilter == 0 || (entry.getProductClass() & productFilter) != 0;
    }

    /** Shows the rows as a flight information table. */
    public void prepare() {
        flightInfo = true;
    }

    /** Lets the shared column width adapt again, e.g. after a font change while the board was hidden. */
    public void resume() {
        columnState.widthFixed = false;
    }

    /** Forgets the shared column width and redraws all rows. */
    public void resetItems() {
        columnState.widthFixed = false;
        maxSignetWidth.value = 0;
        adjustedSignetWidth.value = 0;
        notifyDataSetChanged();
    }

    public void setDeparture(boolean departure) {
        this.departure = departure;
    }

    public void setCountdown(boolean countdown) {
        this.countdown = countdown;
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public StationBoardEntry getItem(int position) {
        return entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StationTableEntryView view = convertView instanceof StationTableEntryView
                ? (StationTableEntryView) convertView : new StationTableEntryView(context.getContext());
        if (flightInfo) view.setupForFlightInfoTable();
        view.columnState = columnState;
        view.maxSignetWidth = maxSignetWidth;
        view.adjustedSignetWidth = adjustedSignetWidth;
        view.setEntry(entries.get(position), departure, countdown, false);
        if (position == entries.size() - 1) columnState.widthFixed = true;
        return view;
    }
}
