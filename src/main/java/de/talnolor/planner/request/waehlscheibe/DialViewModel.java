package de.talnolor.planner.request.waehlscheibe;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.Nullable;

import de.talnolor.app.AppSettings;
import de.talnolor.data.Location;
import de.talnolor.location.CurrentLocation;
import de.talnolor.data.takemethere.FavoriteManager;
import de.talnolor.data.takemethere.TakeMeThereItem;
import de.talnolor.utils.GeoUtils;
import de.talnolor.utils.binding.InitialValueLiveData;

import java.util.ArrayList;
import java.util.List;

/**
 * The places on the dial (the first take-me-there favourites, as many as the dial has slots) and
 * the one the child is at now, which the dial shows in its centre.
 */
public class DialViewModel {

    /** Within this distance in metres of a place the child counts as being there. */
    static final int NEARBY_DISTANCE = 200;

    private final MutableLiveData<List<TakeMeThereItem>> items = new MutableLiveData<>();

    private final MutableLiveData<Integer> selectedIndex = new InitialValueLiveData<>(-1);

    @Nullable
    private CurrentLocation currentLocation;

    public void loadItems() {
        FavoriteManager favorites = FavoriteManager.getInstance();
        int count = Math.min(favorites.size(), AppSettings.getInstance().getDialItemCount());
        List<TakeMeThereItem> list = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            list.add(favorites.get(i));
        }
        items.setValue(list);
        updateSelection();
    }

    public LiveData<List<TakeMeThereItem>> getItems() {
        return items;
    }

    /**
     * Index of the dial place at the current location, -1 for none.
     */
    public LiveData<Integer> getSelectedIndex() {
        return selectedIndex;
    }

    public void setCurrentLocation(@Nullable CurrentLocation location) {
        currentLocation = location;
        updateSelection();
    }

    private void updateSelection() {
        int index = -1;
        List<TakeMeThereItem> list = items.getValue();
        if (currentLocation != null && list != null) {
            int best = NEARBY_DISTANCE + 1;
            for (int i = 0; i < list.size(); i++) {
                Location place = list.get(i).getLocation();
                if (place != null) {
                    int distance = GeoUtils.getDistance(currentLocation.getGeoPoint(), place.getGeoPoint());
                    if (distance < best) {
                        best = distance;
                        index = i;
                    }
                }
            }
        }
        selectedIndex.setValue(index);
    }
}
