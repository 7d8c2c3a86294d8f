/*
 * Feeds a data-bound list with the rows of one connection. setConnection rebuilds the whole row
 * list through HoldingItemListBuilder and redraws everything. Each row's view type then picks its
 * layout. Item lookup and item count both read the same list, so they stay consistent after each
 * replacement.
 */
package de.talnolor.planner.details;

import android.content.Context;
import android.support.annotation.NonNull;

import de.talnolor.android.arriva.R;
import de.talnolor.data.Connection;
import de.talnolor.planner.builder.HoldingItemListBuilder;
import de.talnolor.ui.adapter.base.BaseDataBindingAdapter;

import java.util.ArrayList;
import java.util.List;

public class ConnectionDetailsAdapter extends BaseDataBindingAdapter {

    /**
     * Starts empty, so the list shows no rows before the first connection arrives. setConnection
     * replaces this list and never mutates it.
     */
    private List<PerlHoldingViewModel> items = new ArrayList<>();
    private final Context context;

    public ConnectionDetailsAdapter(Context context) {
        this.context = context;
    }

    public void setConnection(@NonNull Connection connection) {
        items = new HoldingItemListBuilder(context, connection).buildItems();
        // A full refresh is used because the new list is an unrelated instance with no per-item
        // diff to report.
        notifyDataSetChanged();
    }

    @Override
    protected Object getItem(int position) {
        return items.get(position);
    }

    @Override
    protected int getLayoutRes(int position) {
        int layoutId;
        // View types map as follows: 0 is the start trip row, 1 and 2 are stop rows (departure and
        // arrival), 3 is a journey summary, and 4 and 5 are transfer rows (walk or not). Both
        // transfer types share one layout. Any other value throws, so a new row type needs its own
        // case here.
        switch (items.get(position).getViewType()) {
            case 0:
                layoutId = R.layout.haf_view_kidsapp_start_trip;
                break;
            case 1:
            case 2:
                layoutId = R.layout.haf_view_kidsapp_stop;
                break;
            case 3:
                layoutId = R.layout.haf_view_kidsapp_journey;
                break;
            case 4:
                layoutId = R.layout.haf_view_kidsapp_transfer;
                break;
            case 5:
                layoutId = R.layout.haf_view_kidsapp_transfer;
                break;
            default:
                throw new IllegalArgumentException("wrong viewType: " + items.get(position).getViewType());
        }
        return layoutId;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
