package de.talnolor.planner.request.waehlscheibe;

import android.content.Context;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.arriva.R;
import de.talnolor.data.takemethere.TakeMeThereItem;
import de.talnolor.ui.adapter.CircularAdapter;
import de.talnolor.ui.view.DialCenterView;
import de.talnolor.ui.view.DialTakeMeThereItemView;
import de.talnolor.ui.view.TakeMeThereItemListener;
import de.talnolor.utils.TagUtils;
import de.talnolor.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Base dial adapter with items on the ring. The center shows the current position, or the selected
 * item when there is one.
 */
public class DialAdapter extends CircularAdapter {

    protected Context context;
    @NonNull
    private List<TakeMeThereItem> items = new ArrayList<>();
    /**
     * -1 means no selection. Any other value must be a valid position in items.
     */
    private int selectedIndex = -1;
    @Nullable
    protected DialSelectionListener selectionListener;

    TakeMeThereItemListener clickListener = new DialAdapterClickListener(this);

    public DialAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // All items share id 0, so ids do not identify items.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createItemView(position, convertView, parent, false);
    }

    /**
     * Create a dial item for the given position
     * @param position the position in the list
     * @param convertView the old view to re-use or null
     * @param parent the ViewGroup container
     * @param isSelectedIndex true if the view is created for the center of the dial
     * @return the new view
     */
    protected View createItemView(int position, View convertView, ViewGroup parent, boolean isSelectedIndex) {
        // Works only for positions inside items; subclasses serve any extra slots themselves.
        TakeMeThereItem item = (TakeMeThereItem) getItem(position);

        DialTakeMeThereItemView result;

        if (convertView != null) {
            result = (DialTakeMeThereItemView) convertView;
        } else {
            result = new DialTakeMeThereItemView(this.context);
        }

        result.setItem(item);
        // tag views to allow hit testing for drag and drop
        if (isSelectedIndex || selectedIndex != position) {
            // no drag and drop for the selected index on the dial
            result.setTag(R.id.tag_drag_and_drop, item.getLocation());
        } else {
            result.setTag(R.id.tag_drag_and_drop, null);
        }

        // Set on every bind, so reused views always get this adapter's handlers.
        result.setClickable(true);
        result.setOnClickListener(new WearResultListener(this));
        result.setLongClickable(true);
        result.setOnLongClickListener(new DialAdapterLongClickListener(this));
        // disable and dim the item at the selected index
        if (!isSelectedIndex && selectedIndex == position) {
            // The selected item also appears in the center, so its ring copy is disabled and
            // dimmed. The center copy (isSelectedIndex) stays enabled and tagged for dragging.
            result.setEnabled(false);
            ViewUtils.setDimmed(result, true);
        } else {
            result.setEnabled(true);
            ViewUtils.setDimmed(result, false);
        }

        return result;
    }

    @Override
    public boolean hasCenterView() {
        return true;
    }

    @Override
    public View getCenterView(View convertView, ViewGroup parent) {
        View result;

        // With a selection, the center reuses an item view. convertView is passed only if it
        // already is one, since the center switches between two view types.
        if (selectedIndex != -1) {
            result = createItemView(selectedIndex, convertView instanceof DialTakeMeThereItemView ? convertView : null, parent, true);
        } else {
            DialCenterView dialCenterView;

            if (convertView == null) {
                dialCenterView = new DialCenterView(this.context);
            } else {
                dialCenterView = (DialCenterView) convertView;
            }

            result = dialCenterView;


            // Without a selection, the center stands for the current position and is tagged with
            // it, so it can take part in drag and drop.
            dialCenterView.setTitle(context.getResources().getString(R.string.haf_kids_dial_current_psition));
            dialCenterView.setImage(R.drawable.haf_waehlscheibe_location);
            // tag views to allow hit testing for drag and drop
            dialCenterView.setTag(R.id.tag_drag_and_drop, TagUtils.createCurrentPositionLocation(context));
            dialCenterView.setOnClickListener(new DialAdapterCenterClickListener(this));

        }

        return result;
    }

    /**
     * Set the items to be displayed in the adapter (replaces old items)
     * @param newItems the new items
     */
    @MainThread
    public void setItems(@Nullable List<TakeMeThereItem> newItems) {
        // A null list empties the dial. A non-null list is kept as given, not copied.
        if (newItems == null) {
            this.items.clear();
        } else {
            this.items = newItems;
        }
        if (selectedIndex >= this.items.size()) {
            selectedIndex = -1;
        }

        notifyDataSetChanged();
    }

    /**
     * Set a listener to receive click actions.
     */
    public void setSelectionListener(@Nullable DialSelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * Set the index of the currently selected item (shown in the center)
     * @param index index of selected dial item (or -1)
     */
    public synchronized void setSelectedIndex(int index) {
        // Redraws only when the index actually changes.
        if (this.selectedIndex != index) {
            this.selectedIndex = index;
            notifyDataSetChanged();
        }
    }

}
