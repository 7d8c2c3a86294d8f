/*
 * Turns a list of map items into rows for a CustomListAdapter. Each row is a TextView with the
 * item's title and, when the item has one, its icon on the left; the adapter has no footer.
 */
package de.talnolor.ui.location.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.talnolor.maps.MapItem;
import de.talnolor.ui.adapter.CustomListAdapter;

import java.util.List;

/**
 * The map items of a location (e.g. its maps and plans), one row each with icon and title.
 */
public class MapItemAdapter extends CustomListAdapter {

    private final Context context;
    private final List<MapItem> items;

    public MapItemAdapter(Context context, List<MapItem> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Unlike getView, an index outside the list gives null instead of an exception.
     */
    public MapItem getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getView(int index, ViewGroup container) {
        MapItem item = items.get(index);
        TextView row = new TextView(context);
        // Eight density-independent pixels in device pixels, cut down to an int: at density 1.5
        // this is 12, at 2.0 it is 16. The value is used for the padding and for the gap between
        // icon and text.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setCompoundDrawablePadding(padding);
        row.setText(item.getTitle());
        // Items without an icon get a row with text only.
        if (item.getIcon() != null) {
            row.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(context.getResources(), item.getIcon()), null, null, null);
        }
        return row;
    }

    @Override
    public View createFooterView(ViewGroup parent) {
        // Returning null means no footer row.
        return null;
    }
}
