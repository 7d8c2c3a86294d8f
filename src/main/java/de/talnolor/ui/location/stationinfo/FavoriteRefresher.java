/*
 * Syncs the headline's favorite marker with the stored favorite state. The fragment posts this
 * runnable, so it runs after onCreateView has looked up the headline, which may still be null.
 */
package de.talnolor.ui.location.stationinfo;

import de.talnolor.data.history.FavoriteManager;

class FavoriteRefresher implements Runnable {
    final StationInfoFragment owner;

    FavoriteRefresher(StationInfoFragment stationInfoFragment) {
        this.owner = stationInfoFragment;
    }

    @Override
    public void run() {
        if (owner.headlineView != null) {
            owner.headlineView.setFavorite(FavoriteManager.isFavorite(owner.location));
        }
    }
}
