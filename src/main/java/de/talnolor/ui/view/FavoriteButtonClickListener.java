/*
 * Handles clicks on the favorite button of a connection overview header. With
 * OVERVIEW_SHOW_FAVORITE_MENU off, a click flips the header's request favorite directly. With it
 * on, a popup offers save or remove actions for the request, the request with time, the start and
 * the destination. Menu choices go to FavoriteMenuItemListener, which calls back into showToast,
 * so both paths end with a message and a header refresh.
 */
package de.talnolor.ui.view;

import android.support.v7.widget.PopupMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppSettings;
import de.talnolor.data.history.FavoriteManager;

class FavoriteButtonClickListener implements View.OnClickListener {
    final ConnectionOverviewHeaderView header;

    FavoriteButtonClickListener(ConnectionOverviewHeaderView header) {
        this.header = header;
    }

    @Override
    public void onClick(View v) {

        if (AppSettings.getInstance().getBoolean("OVERVIEW_SHOW_FAVORITE_MENU", false)) {
            showFavoriteMenu(v);
        } else {
            toggleFavorite();
        }
    }

    private void toggleFavorite() {
        // The cached flag is flipped first and then written from, so header.isFavorite and the
        // stored state stay in step; false selects the request favorite without its time, as in
        // the menu's plain request items.
        header.isFavorite = !header.isFavorite;

        FavoriteManager.setRequestFavorite(header.connectionRequest, false, header.isFavorite);
        showToast(header.isFavorite);
    }

    private void showFavoriteMenu(View anchorView) {

        // Stored state is read fresh each time the menu opens instead of from header.isFavorite.
        boolean isSavedFavorite = FavoriteManager.isRequestFavorite(header.connectionRequest, false);
        boolean isSavedWithTimeFavorite = FavoriteManager.isRequestFavorite(header.connectionRequest, true);
        boolean isSavedStart = FavoriteManager.isFavorite(header.connectionRequest.getStart());
        boolean isSavedDestination = FavoriteManager.isFavorite(header.connectionRequest.getTarget());

        PopupMenu menu = new PopupMenu(header.getContext(), anchorView);
        MenuInflater inflater = menu.getMenuInflater();
        inflater.inflate(R.menu.haf_connection_favorite_button_menu, menu.getMenu());
        // Each pair shows one item: when already saved the save item is hidden, otherwise the
        // remove item.
        hideMenuItem(menu, isSavedFavorite, R.id.menu_favorite_save_connection_request, R.id.menu_favorite_remove_connection_request);
        hideMenuItem(menu, isSavedWithTimeFavorite, R.id.menu_favorite_save_connection_request_with_time, R.id.menu_favorite_remove_connection_request_with_time);

        if (!AppSettings.getInstance().getBoolean("OVERVIEW_ALLOW_FAVORITES_WITH_REQUEST_TIME", false)) {
            // With favorites with time not allowed, this second call hides the other item of the
            // pair. Saved: the first call hid save, this hides remove. Not saved: the first hid
            // remove, this hides save. So the time pair is never shown.
            hideMenuItem(menu, !isSavedWithTimeFavorite, R.id.menu_favorite_save_connection_request_with_time, R.id.menu_favorite_remove_connection_request_with_time);
        }

        hideMenuItem(menu, isSavedStart, R.id.menu_favorite_save_start, R.id.menu_favorite_remove_start);
        hideMenuItem(menu, isSavedDestination, R.id.menu_favorite_save_destination, R.id.menu_favorite_remove_destination);

        menu.setOnMenuItemClickListener(new FavoriteMenuItemListener(FavoriteButtonClickListener.this));
        menu.show();
    }

    /**
     * addFavorite true hides the item given as addFavoriteItemRes, false the one given as
     * removeFavoriteItemRes; an item missing from the menu is skipped.
     */
    private void hideMenuItem(PopupMenu menu, boolean addFavorite, int addFavoriteItemRes, int removeFavoriteItemRes ) {
        MenuItem itemToHide = menu.getMenu().findItem(addFavorite ? addFavoriteItemRes : removeFavoriteItemRes);
        if (itemToHide != null) {
            itemToHide.setVisible(false);
        }
    }

    void showToast(boolean addedFavorite) {
        // The message follows the state just written: added or removed.
        String message = (addedFavorite) ? header.getContext().getString(R.string.haf_toast_favorite_added) : header.getContext().getString(R.string.haf_toast_favorite_removed);
        header.appContext.getActivity().showMessage(message, false);
        // Refreshed after the message so the header redraws with the changed favorite state.
        header.refresh();
    }
}
