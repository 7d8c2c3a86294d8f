package de.talnolor.maps.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.data.GeoPoint;
import de.talnolor.data.Location;
import de.talnolor.data.history.FavoriteManager;
import de.talnolor.ui.view.FavoriteAndDistanceView;

/**
 * The header of a location flyout: the location's icon and name, and its distance from the
 * current position.
 */
public class LocationFlyoutHeaderView extends LinearLayout {
    Location location;
    GeoPoint currentLocation;
    TextView titleView;
    ImageView iconView;
    FavoriteAndDistanceView locationView;

    public LocationFlyoutHeaderView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        iconView = new ImageView(context);
        addView(iconView);
        titleView = new TextView(context);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        locationView = new FavoriteAndDistanceView(context);
        locationView.setShowDirection(true);
        locationView.getFavoriteButton().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                FavoriteManager.setFavorite(location, !FavoriteManager.isFavorite(location));
                locationView.setFavorite(FavoriteManager.isFavorite(location));
            }
        });
        addView(locationView);
    }

    public void setLocation(Location location) {
        this.location = location;
        locationView.setFavorite(FavoriteManager.isFavorite(location));
        post(new FlyoutHeaderUpdater(this));
        post(new FlyoutLocationUpdater(this));
    }

    public void setCurrentLocation(GeoPoint currentLocation) {
        this.currentLocation = currentLocation;
        post(new FlyoutLocationUpdater(this));
    }

    void refreshLayout() {
        requestLayout();
    }
}
