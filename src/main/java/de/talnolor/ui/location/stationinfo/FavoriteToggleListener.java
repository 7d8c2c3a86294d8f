/*
 * Flips the stored favorite state of the shown location, shows a toast naming the change, and
 * updates the headline marker.
 */
package de.talnolor.ui.location.stationinfo;

import android.view.View;

import de.talnolor.android.arriva.R;
import de.talnolor.data.history.FavoriteManager;

class FavoriteToggleListener implements View.OnClickListener {
    final StationInfoFragment owner;

    FavoriteToggleListener(StationInfoFragment stationInfoFragment) {
        owner = stationInfoFragment;
    }

    @Override
    public void onClick(View view) {
        boolean isFavorite = FavoriteManager.isFavorite(owner.location);
        FavoriteManager.setFavorite(owner.location, !isFavorite);
        // The message follows the state before the flip, so a former favorite gets the removed
        // text.
        String msg = isFavorite ? owner.getContext().getString(R.string.haf_toast_favorite_removed)
                : owner.getContext().getString(R.string.haf_toast_favorite_added);
        owner.appContext.getActivity().showMessage(msg, false);

        if (owner.headlineView != null) {
            // Uses the flipped value directly instead of reading the store again.
            owner.headlineView.setFavorite(!isFavorite);
        }
    }
}
