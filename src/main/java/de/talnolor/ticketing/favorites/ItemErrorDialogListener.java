/*
 * Handles the back button of the purchase error dialog raised from the buy menu button by showing
 * the favorite screen owned by that menu handler again.
 */
package de.talnolor.ticketing.favorites;

import android.content.DialogInterface;

class ItemErrorDialogListener implements DialogInterface.OnClickListener {
    final FavoriteMenuHandler menuHandler;

    ItemErrorDialogListener(FavoriteMenuHandler favoriteMenuHandler) {
        this.menuHandler = favoriteMenuHandler;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.menuHandler.page.appContext.getActivity().showScreenInStack(this.menuHandler.page, null, null, 9);
    }
}
