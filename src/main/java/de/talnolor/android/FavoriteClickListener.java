package de.talnolor.android;

import android.view.View;

import de.talnolor.data.favorites.FavoriteManager;
import de.talnolor.tracking.Tracker;
import de.talnolor.ui.view.FavoriteAndDistanceView;

/**
 * Toggles the favorite state of a suggestion
 */
class FavoriteClickListener implements android.view.View.OnClickListener {

    final LocationSuggestionAdapter owner;
    private final de.talnolor.ui.view.FavoriteAndDistanceView view;
    private final de.talnolor.android.Suggestion favorite;

    public FavoriteClickListener(LocationSuggestionAdapter adapter, FavoriteAndDistanceView b, de.talnolor.android.Suggestion c) {
        this.owner = adapter;
        this.view = b;
        this.favorite = c;
    }

    @Override
    public void onClick(View view) {

        // here we check only that the location is a favorite or not and we do the change accordingly
        boolean isFav = !FavoriteManager.isFavorite(favorite.location);
        FavoriteManager.setFavorite(favorite.location, isFav);
        // Refreshes the row view given at construction after the favorite state changed.
        owner.updateFavoriteView(this.view, favorite);

        Tracker.trackEvent(isFav ? "favorite-location-marked" : "favorite-location-unmarked");
    }

}
