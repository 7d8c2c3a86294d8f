/*
 * Opens a detail screen for the map item tapped in the station's map list.
 */
package de.talnolor.ui.location.stationinfo;

import android.view.View;
import android.view.ViewGroup;

import de.talnolor.maps.MapItem;
import de.talnolor.maps.screen.MapItemScreen;
import de.talnolor.ui.view.ItemClickListener;

class MapItemClickListener implements ItemClickListener {
    final StationInfoFragment owner;

    MapItemClickListener(StationInfoFragment stationInfoFragment) {
        this.owner = stationInfoFragment;
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position) {
        // The position indexes the fragment's map adapter. The fragment attaches this listener
        // only when that adapter exists, and a null item is ignored.
        MapItem item = owner.mapAdapter.getItem(position);

        if (item != null) {
            MapItemScreen s = new MapItemScreen(owner.appContext, owner.target, item);
            s.setTitle(item.getTitle());

            // Under the test override the screen goes to updateTabletScreen; otherwise it opens
            // with the fragment's target as parent.
            if (de.talnolor.utils.AndroidUtils.testOverride) {
                owner.appContext.getActivity().updateTabletScreen(s);
            } else {
                owner.appContext.getActivity().showScreenWithMode(s, owner.target, 7);
            }
        }
    }
}
