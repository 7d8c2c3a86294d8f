/*
 * Builds in code a vertical column of a favourite star button, a direction arrow and a distance
 * text. Setting the location, the current position or showDirection each calls update. update
 * hides the arrow and the distance unless all three are present, and otherwise works out distance
 * and bearing with the Android location API. setFavorite and setShowFavorite affect only the star.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.Location;
import de.talnolor.location.CurrentLocation;
import de.talnolor.utils.DisplayFormatter;

/**
 * Favourite star of a location and, when shown, its distance and direction from the current position.
 */
public class FavoriteAndDistanceView extends LinearLayout {

    private final ImageButton favoriteButton;
    private final ImageView directionView;
    private final TextView distanceView;
    private Location location;
    private GeoPoint currentLocation;
    private boolean showDirection;

    public FavoriteAndDistanceView(Context context) {
        this(context, null);
    }

    public FavoriteAndDistanceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        favoriteButton = new ImageButton(context);
        // With no background only the star image shows.
        favoriteButton.setBackground(null);
        favoriteButton.setContentDescription(context.getString(R.string.haf_descr_favorite));
        addView(favoriteButton);
        directionView = new ImageView(context);
        directionView.setImageResource(R.drawable.haf_ic_direction);
        addView(directionView);
        distanceView = new TextView(context);
        addView(distanceView);
        // Starts with the star off and with the arrow and distance hidden, since showDirection is
        // false and no positions are set yet.
        setFavorite(false);
        update();
    }

    public View getFavoriteButton() {
        return favoriteButton;
    }

    public TextView getDistanceView() {
        return distanceView;
    }

    public void setFavorite(boolean favorite) {
        favoriteButton.setImageResource(favorite ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        favoriteButton.setSelected(favorite);
    }

    public void setShowFavorite(boolean show) {
        favoriteButton.setVisibility(show ? VISIBLE : GONE);
    }

    public void setShowDirection(boolean show) {
        this.showDirection = show;
        update();
    }

    public void setLocation(Location location) {
        this.location = location;
        update();
    }

    public void setCurrentLocation(GeoPoint currentLocation) {
        this.currentLocation = currentLocation;
        update();
    }

    /** The device position as the periodic refresher gives it; none yet hides the distance. */
    public void setCurrentLocation(@Nullable CurrentLocation currentLocation) {
        // Keeps only the GeoPoint of a CurrentLocation. A null position clears the stored one, and
        // update then hides the distance.
        setCurrentLocation(currentLocation == null ? null : currentLocation.getGeoPoint());
    }

    private void update() {
        GeoPoint target = location == null ? null : location.getGeoPoint();
        // Any missing input clears and hides both views, so an old distance never stays on screen
        // after a position is removed.
        if (!showDirection || target == null || currentLocation == null) {
            distanceView.setText("");
            distanceView.setVisibility(GONE);
            directionView.setVisibility(GONE);
            return;
        }
        // distanceBetween puts the distance in metres into result[0] and the first bearing in
        // degrees into result[1]. The E6 coordinates are millionths of a degree, so dividing by
        // 1E6 gives degrees, e.g. 52500000 becomes 52.5.
        float[] result = new float[2];
        android.location.Location.distanceBetween(currentLocation.getLatitudeE6() / 1E6, currentLocation.getLongitudeE6() / 1E6,
                target.getLatitudeE6() / 1E6, target.getLongitudeE6() / 1E6, result);
        // Rounded to whole metres before formatting, e.g. 1234.6 becomes 1235.
        distanceView.setText(DisplayFormatter.formatDistance(getContext(), Math.round(result[0])));
        distanceView.setVisibility(VISIBLE);
        // A positive rotation turns the arrow clockwise, by the bearing's angle measured from
        // north toward the target.
        directionView.setRotation(result[1]);
        directionView.setVisibility(VISIBLE);
    }
}
