package de.talnolor.ui.planner.connectiondetails;

import android.view.View;
import de.talnolor.data.favorites.FavoriteManager;

/** Quick action "save": keeps the connection for offline use, or forgets it again. */
class SaveClickListener implements View.OnClickListener {

    final ConnectionDetailsFragment fragment;

    SaveClickListener(ConnectionDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        FavoriteManager.setFavorite(fragment.connection, !FavoriteManager.isStored(fragment.connection));
        fragment.refreshConnection();
    }
}
