package de.talnolor.ui.stationtable.view;

import android.view.View;

import de.talnolor.data.history.FavoriteManager;

/**
 * The star of the headline adds the board's request to the favourites or removes it.
 */
class FavoriteClickListener implements View.OnClickListener {

    final StationTableResultView fragment;

    FavoriteClickListener(StationTableResultView fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        boolean favorite = !FavoriteManager.isFavorite(fragment.requestParams);
        FavoriteManager.setFavorite(fragment.requestParams, favorite);
        if (fragment.headlineView != null) {
            fragment.headlineView.setFavorite(favorite);
        }
    }
}
