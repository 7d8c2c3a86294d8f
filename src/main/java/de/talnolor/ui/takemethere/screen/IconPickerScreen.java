/*
 * Shows every icon id of the TakeMeThereIconProvider in an auto-fitting grid and marks the one
 * equal to the current icon. A tap reports the tapped id to the listener, if one is set, and then
 * goes back to the parent through the ScreenEventListener made in the constructor. The listener is
 * attached after construction with setListener.
 */
package de.talnolor.ui.takemethere.screen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.nav.Screen;
import de.talnolor.utils.ScreenEventListener;
import de.talnolor.utils.TakeMeThereIconProvider;

/**
 * A grid of the favourite icons; a tap hands the icon to the listener and returns to the parent. The current icon is
 * marked as selected.
 */
public class IconPickerScreen extends Screen {

    /**
     * May be null. In that case no cell is marked, because equals against null is false.
     */
    private final String currentIcon;
    private final ScreenEventListener events;
    private IconPickerListener listener;

    public IconPickerScreen(AppContext appContext, Screen parent, String currentIcon) {
        super(appContext);
        this.currentIcon = currentIcon;
        setTitle(R.string.haf_takemethere_icon_title);
        events = new ScreenEventListener(appContext, this, parent);
        setScreenEventListener(events);
    }

    public void setListener(IconPickerListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final TakeMeThereIconProvider icons = new TakeMeThereIconProvider(getContext());
        // Read once per view creation. Both the adapter and the click handler index this array by
        // position, so they agree on which icon a position means.
        final String[] ids = icons.getIconIds();
        GridView grid = new GridView(getContext());
        grid.setNumColumns(GridView.AUTO_FIT);
        // With AUTO_FIT, the grid fills its width with as many columns of the icon size as fit.
        grid.setColumnWidth(getResources().getDimensionPixelSize(R.dimen.haf_takemethere_icon_size));
        grid.setAdapter(new android.widget.BaseAdapter() {
            @Override
            public int getCount() {
                return ids.length;
            }

            @Override
            public Object getItem(int position) {
                return ids[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled ImageViews are reused. Image, description and selection are all set
                // again, so a reused cell keeps nothing of its previous icon.
                ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
                view.setImageDrawable(icons.getIconDrawable(ids[position]));
                view.setContentDescription(icons.getIconText(ids[position]));
                view.setSelected(ids[position].equals(currentIcon));
                return view;
            }
        });
        grid.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                // Without a listener the tap still goes back, and the choice is dropped.
                if (listener != null) listener.onIconPicked(ids[position]);
                events.goBack();
            }
        });
        return grid;
    }
}
