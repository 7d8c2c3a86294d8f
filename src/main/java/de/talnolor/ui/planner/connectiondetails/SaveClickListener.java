/*
 * Click handler that toggles whether the shown connection is stored: removes it if FavoriteManager
 * already has it, otherwise adds a new ConnectionHistoryItem for it, then redraws.
 */
package de.talnolor.ui.planner.connectiondetails;

import android.view.View;

import de.talnolor.data.history.ConnectionHistoryItem;
import de.talnolor.data.history.FavoriteManager;

/** Quick action "save": keeps the connection among the stored connections, or forgets it again. */
class SaveClickListener implements View.OnClickListener {

    final ConnectionDetailsFragment fragment;

    SaveClickListener(ConnectionDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (FavoriteManager.isStored(fragment.connection)) {
            FavoriteManager.removeConnectionFavorite(fragment.connection);
        } else {
            FavoriteManager.getStoredConnections().add(new ConnectionHistoryItem(fragment.connection));
        }
        // Runs after either branch so the screen reflects the new stored state.
        fragment.refreshConnection();
    }
}
