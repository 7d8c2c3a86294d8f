package de.talnolor.android;

import android.view.View;

import de.talnolor.data.history.FavoriteManager;
import de.talnolor.tracking.Tracker;
import de.talnolor.ui.view.FavoriteAndDistanceView;

/**
 * Toggles the favorite state of a suggestion
 */
class FavoriteClickListener implements android.view.View.OnClickListener {

    final LocationSearchAdapter owner;
    private final de.talnolor.ui.view.FavoriteAndDistanceView view;
    private final de.talnolor.android.Suggestion favorite;

    public FavoriteClickListener(LocationSearchAdapter adapter, FavoriteAndDistanceView b, de.talnolor.android.Suggestion c) {
        this.owner = adapter;
        this.view = b;
        this.favorite = c;
    }

    @Override
    public void onClick(View view) {

        // here we check only that the location is a favorite or not and we do the change accordingly
        boolean isFav = !FavoriteManager.isFavorite(favorite.station);
        FavoriteManager.setFavorite(favorite.station, isFav);
        // Refreshes the row view given at construction after the favorite state changed.
        owner.bindFavorite(this.view, favorite);

        Tracker.trackEvent(isFav ? "favorite-location-marked" : "favorite-location-unmarked");
    }

}
