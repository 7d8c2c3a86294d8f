package de.talnolor.ui.takemethere.viewmodel;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.data.Location;
import de.talnolor.data.takemethere.FavoriteManager;
import de.talnolor.data.takemethere.TakeMeThereItem;
import de.talnolor.utils.TakeMeThereIconProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * View Model for extended Favorite Edit for kidsapp
 */
public class KidsAppTakeMeThereItemEditModel extends TakeMeThereItemEditModel {
    /**
     * Last location passed to setCurrentLocation. Null until then, which keeps the
     * current-location flag false.
     */
    @Nullable
    private Location selectedLocation = null;
    private boolean currentLocation;

    /**
     * @param context activity context
     * @param favorite current favorite
     */
    public KidsAppTakeMeThereItemEditModel(@NonNull Context context, @NonNull TakeMeThereItem favorite) {
        super(favorite, new TakeMeThereIconProvider(context));

        // A default icon is picked only when the provider yields no drawable for this favorite, so
        // an existing icon is kept.
        if (iconHelper.getDrawable(favorite) == null) {
            applyDefaultName();
        }
    }

    /**
     * setup an unused icon for new items
     */
    private void applyDefaultName() {
        FavoriteManager favoriteManager = FavoriteManager.getInstance();
        // The ids go into an ArrayList because the list from Arrays.asList is fixed-size and its
        // remove would throw.
        List<String> iconIds = new ArrayList<>(Arrays.asList(iconHelper.getIconIds()));

        for (int i = 0; i < favoriteManager.size(); i++) {
            TakeMeThereItem item = favoriteManager.get(i);

            if (item != null && item.getImagePath() != null) {
                // Removes only the first matching id. Paths that are not among the icon ids are
                // ignored.
                iconIds.remove(item.getImagePath());
            }
        }

        // When every icon is already in use, the path is left as it is. Otherwise setImagePath
        // also marks the model as changed.
        if (!iconIds.isEmpty()) {
            setImagePath(iconIds.get(0));
        }
    }

    /**
     * check validity to display "current location" hint
     */
    public boolean isCurrentLocation() {
        return currentLocation;
    }

    /**
     * update the current location flag, if a new destination was set
     *
     * @param location new location
     */
    @Override
    protected void setLocation(@NonNull Location location) {
        super.setLocation(location);
        updateCurrentLocationFlag();
    }

    /**
     * update current location, if new current location was set
     *
     * @param location new location
     */
    public void setCurrentLocation(@NonNull Location location) {
        selectedLocation = location;

        // A favorite without a location takes the current location. The overridden setLocation
        // then refreshes the flag.
        if (favorite.getLocation() == null) {
            setLocation(location);
        } else {
            updateCurrentLocationFlag();
        }
    }

    private void updateCurrentLocationFlag() {
        // True only when the favorite's location equals the last reported current location.
        currentLocation = selectedLocation != null && selectedLocation.equals(favorite.getLocation());
        notifyPropertyChanged(18);
    }

}
