package de.talnolor.ui.takemethere.viewmodel;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import de.talnolor.data.Location;
import de.talnolor.data.takemethere.TakeMeThereItem;
import de.talnolor.maps.overlay.MapOverlay;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.utils.TakeMeThereIconProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Variant of TakeMeThereItemEditModel that shows a map for the selected favorite
 */
public class MapTakeMeThereItemEditModel extends TakeMeThereItemEditModel {
    /**
     * Overlay currently on the map. It is null until first drawn and is kept so it can be removed
     * before being replaced.
     */
    private MapOverlay mapOverlay;
    private final BasicMapScreen mapScreen;

    /**
     * @param favorite the favorite to edit
     * @param mapScreen the map screen to add the favorite to
     * @param iconProvider a provider for default icons
     */
    public MapTakeMeThereItemEditModel(@NonNull TakeMeThereItem favorite, @Nullable BasicMapScreen mapScreen, TakeMeThereIconProvider iconProvider) {
        super(favorite, iconProvider);
        this.mapScreen = mapScreen;

        if (mapScreen != null) {
            mapScreen.setOnMapClickListener((View.OnClickListener) null);
        }

        // Draws the favorite right away when a map screen and a location exist.
        updateMapOverlay();
    }

    /**
     * Replace the favorite on the map.
     * This works by removing the old overlay and showing a new one for the updated favorite.
     */
    private void updateMapOverlay() {

        // we cant show a favorite without location
        if (mapScreen == null || favorite.getLocation() == null) {
            return;
        }

        // The old overlay goes first, so the map holds at most one overlay from this model.
        if (mapOverlay != null) {
            mapScreen.removeOverlay(mapOverlay);
        }

        // The overlay is built from a one-element list holding only this favorite.
        List<TakeMeThereItem> list = new ArrayList<>();
        list.add(favorite);

        mapOverlay = this.mapScreen.createOverlay(list);
        mapScreen.addOverlay(mapOverlay);
    }

    /**
     * When the map screen appears, update the favorite on the map.
     */
    @Override
    public void onShow() {
        super.onShow();
        // Redraws after showing so the map matches the favorite as it is now.
        updateMapOverlay();
    }

    /**
     * When the location is changed, also update the favorite on the map.
     *
     * @param location new location
     */
    @Override
    protected void setLocation(@NonNull Location location) {
        // Super runs first so the overlay is built from the updated favorite. The overlay is
        // rebuilt even when super left the value unchanged.
        super.setLocation(location);
        updateMapOverlay();
    }

    /**
     * When initials changed, also update the favorite on the map.
     *
     * @param initials new initials
     */
    @Override
    protected void setInitials(@NonNull String initials) {
        // Same order as setLocation: update first, then redraw.
        super.setInitials(initials);
        updateMapOverlay();
    }

    /**
     * When a new icon bitmap was set, also update the favorite on the map.
     *
     * @param bitmap the new icon
     */
    @Override
    protected void setBitmap(@NonNull Bitmap bitmap) {
        // Same order as setLocation: update first, then redraw.
        super.setBitmap(bitmap);
        updateMapOverlay();
    }

    /**
     * When a new icon was selected from the list, also update the favorite on the map.
     *
     * @param imagePath new iconPath
     */
    @Override
    protected void setImagePath(@NonNull String imagePath) {
        // Same order as setLocation: update first, then redraw.
        super.setImagePath(imagePath);
        updateMapOverlay();
    }
}
