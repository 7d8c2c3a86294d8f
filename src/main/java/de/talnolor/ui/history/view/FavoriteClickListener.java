/*
 * Passes a click on a row's favourite button to HistoryItemView.toggleFavorite, together with the
 * clicked button.
 */
package de.talnolor.ui.history.view;

import android.view.View;

/** Toggles the row's favourite flag. */
class FavoriteClickListener implements View.OnClickListener {

    final HistoryItemView view;

    FavoriteClickListener(HistoryItemView view) {
        this.view = view;
    }

    @Override
    public void onClick(View button) {
        view.toggleFavorite(button);
    }
}
