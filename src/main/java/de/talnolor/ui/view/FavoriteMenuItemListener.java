/*
 * Applies a favorite menu choice. From the item id it decides between saving and removing. It then
 * writes the request (without or with time), start or destination favorite through FavoriteManager
 * and shows the matching toast.
 */
package de.talnolor.ui.view;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import de.talnolor.android.arriva.R;
import de.talnolor.data.history.FavoriteManager;

class FavoriteMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    final FavoriteButtonClickListener owner;

    FavoriteMenuItemListener(FavoriteButtonClickListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        int menuItemResId = item.getItemId();
        // Any of the four save ids means add; every other id, the remove ids included, means
        // remove.
        boolean addFavorite = (menuItemResId == R.id.menu_favorite_save_connection_request || menuItemResId == R.id.menu_favorite_save_connection_request_with_time || menuItemResId == R.id.menu_favorite_save_start || menuItemResId == R.id.menu_favorite_save_destination);
        // Starts true and is cleared only for an id outside the eight known ones.
        boolean favoriteChanged = true;

        if (menuItemResId == R.id.menu_favorite_save_connection_request || menuItemResId == R.id.menu_favorite_remove_connection_request) {
            FavoriteManager.setRequestFavorite(owner.header.connectionRequest, false, addFavorite);
        } else if (menuItemResId == R.id.menu_favorite_save_connection_request_with_time || menuItemResId == R.id.menu_favorite_remove_connection_request_with_time) {
            FavoriteManager.setRequestFavorite(owner.header.connectionRequest, true, addFavorite);
        } else if (menuItemResId == R.id.menu_favorite_save_start || menuItemResId == R.id.menu_favorite_remove_start) {
            FavoriteManager.setFavorite(owner.header.connectionRequest.getStart(), addFavorite);
        } else if (menuItemResId == R.id.menu_favorite_save_destination || menuItemResId == R.id.menu_favorite_remove_destination) {
            FavoriteManager.setFavorite(owner.header.connectionRequest.getTarget(), addFavorite);
        } else {
            // An unknown id changes nothing, shows no toast and returns false, so the click is
            // reported as not handled.
            favoriteChanged = false;
        }

        if(favoriteChanged) {
            // showToast also refreshes the header after the message.
            owner.showToast(addFavorite);
        }

        return favoriteChanged;
    }
}
